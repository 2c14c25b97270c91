/*
 * Binds each WelfareBean to a coupon row for GainCoupondialog. A coupon counts as claimed when
 * isReceive is 1; a claimed coupon shows an icon and a faded claim button.
 */
package com.valtavia.charge.module.mall.dialog

import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CouponAdapter: BaseQuickAdapter<WelfareBean, BaseViewHolder>(R.layout.welfare_adapter) {
    override fun convert(holder: BaseViewHolder, item: WelfareBean) {
        holder.setText(R.id.tvType, "店铺优惠券")
            .setText(R.id.tvUse, "立即领取")
            .setImageResource(R.id.ivIsExpire, R.mipmap.gain_icon)
            .setGone(R.id.ivIsExpire, item.isReceive == 0)
            .setText(R.id.tvExplain, item.couponName)
            .setText(R.id.tvTime, "有效期至"+item.endDate)
        // Only exactly 1 fades the button. Every other value keeps it fully opaque.
        holder.getView<TextView>(R.id.tvUse).alpha = if (item.isReceive == 1) 0.4f else 1f
        // The currency sign is drawn at 18 converted through toPx, followed by the amount at the
        // view's default size.
        SpanUtils.with(holder.getView(R.id.tvPrice)).append("¥").setFontSize(18.toPx)
            .append(item.amount.toString()).create()
    }
}
