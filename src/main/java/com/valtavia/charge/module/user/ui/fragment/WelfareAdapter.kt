/*
 * Renders a mixed list in which shop header rows and coupon rows share one adapter. A delegate
 * maps ShopBean to view type 0 and WelfareBean to view type 1, and each type is bound to its own
 * layout. convert then sends each item to the matching binder by its runtime class.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WelfareAdapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<Any>, position: Int): Int {
                when(data[position]){
                    is ShopBean-> return 0
                    is WelfareBean-> return 1
                }

                // Any other item class also falls back to the shop layout, although convert binds
                // nothing to it.
                return 0
            }

        })
        getMultiTypeDelegate()?.apply {
            addItemType(0,R.layout.welfare_adapter_shop)
            addItemType(1,R.layout.welfare_adapter)
        }

    }
    override fun convert(holder: BaseViewHolder, item: Any) {

        when(item){
            is ShopBean ->{
                initShop(holder,item)
            }
            is WelfareBean ->{
                initWelfare(holder,item)
            }
        }
    }

    private fun initWelfare(holder: BaseViewHolder, item: WelfareBean) {
        // Only state 1 counts as usable. Every other state dims the use label to 40% opacity and
        // shows the expiry mark.
        val isExpire = !(item.state == 1 )
        holder.getView<TextView>(R.id.tvUse).alpha = if (isExpire) 0.4f else 1f
        holder.setVisible(R.id.ivIsExpire, isExpire)
        // Only the currency sign gets the size of 17 converted to pixels. The amount that follows
        // keeps the view's own text size, so an amount of 5 shows as "¥" followed by 5.
        SpanUtils.with(holder.getView(R.id.tvPrice)).append("¥").setFontSize(17.toPx)
            .append("${item.amount}")
            .create()
        // Fills in the end date, the minimum spend and the coupon name, each with the fixed prefix
        // or suffix text shown.
        holder.setText(R.id.tvTime, "有效期至" + item.endDate)
            .setText(R.id.tvExplain, "满" + item.minAmount + "使用")
            .setText(R.id.tvType,item.couponName)
    }

    private fun initShop(holder: BaseViewHolder, item: ShopBean) {
        holder.setText(R.id.tvShopName,item.shopName)
    }
}
