/*
 * Binds one cart goods row: its name, a comma-joined spec list, the cover image, a styled price,
 * the quantity and a checkbox. The quantity buttons do not change the number here. They check the
 * lower bound or the stock, then send a request through noifCount, type 1 to subtract and 0 to
 * add. Checkbox changes go out through checkBoxCallBack with the row position.
 */
package com.valtavia.charge.module.mall.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.load
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken

class CartGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.cart_goods_adapter) {

    var checkBoxCallBack: (position: Int, ischecked: Boolean) -> Unit = { _, _ -> }

    var noifCount: (type: Int, index: Int) -> Unit = { _, _ -> }

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.setText(R.id.tvName, item.goodsName)
        // specifications is parsed as a JSON list of strings, and a null result counts as empty;
        // for example ["Red","XL"] shows as "Red,XL".
        holder.setText(
            R.id.tvSpec,
            (GsonUtils.fromJson(
                item.specifications,
                object : TypeToken<List<String>>() {}.type
            ) as MutableList<String>? ?: ArrayList<String>()).joinToString(",")
        )
        holder.load(R.id.ivImage, item.coverUrl)
        // The currency sign is set at 12 and the amount at 18, both converted by toPx.
        SpanUtils.with(holder.getView<TextView>(R.id.tvPrice))
            .append("¥").setFontSize(12.toPx)
            .append(item.price.toString()).setFontSize(18.toPx).create()
        holder.getView<TextView>(R.id.tvCount).setText(item.number.toString())
        holder.getView<View>(R.id.tvSub).setOnClickListener {
            // Asks only when the result stays above zero, so a number of 1 gives no callback.
            if (item.number - 1 > 0) noifCount(1, holder.layoutPosition)
        }
        holder.getView<View>(R.id.tvAdd).setOnClickListener {
            // With number 5 and productNumber 5, the add is refused with a toast instead of a
            // callback.
            if (item.number + 1 > item.productNumber) {
                ToastUtils.showShort("所选商品超过库存")
                return@setOnClickListener
            }
            noifCount(0, holder.layoutPosition)
        }
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        // Detaching first keeps the programmatic set below from reporting a change for the item
        // previously bound to this row.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checked
        // Sends the current adapter position and box state; CartAdapter writes them into the
        // shop's goods list.
        checkBox.setOnCheckedChangeListener { _, _ ->
            checkBoxCallBack(holder.layoutPosition, checkBox.isChecked)
        }
    }
}
