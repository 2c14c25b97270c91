/*
 * Binds each ordered good to a row showing its image, name, specification list, count and price.
 * The adapter keeps the order status in state. setState replaces it and redraws every row, and
 * convert reads it to decide whether the after-sales link is gone. Clicks on that link reach the
 * host through the adapter's child-click listener.
 */
package com.valtavia.charge.module.order.activity

import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken

/**
 * The goods of an order's details; 申请售后 shows while the order is received or awaiting
 * evaluation (103, 104).
 */
class OrderDetailsGoodsAdapter :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.order_details_goods_adapter) {
    /**
     * The default 0 hides the after-sales link until setState supplies 103 or 104.
     */
    private var state = 0

    init {
        // Registers tvAfterSales, so taps on it go to the child-click listener rather than the
        // item listener.
        addChildClickViewIds(R.id.tvAfterSales)
    }

    fun setState(state: Int) {
        this.state = state
        // The visibility depends on state and not on each item, so every row must rebind.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        // Parsing runs inside runCatching: malformed or null JSON gives null, which orEmpty turns
        // into an empty list and an empty spec text.
        val spec = runCatching {
            GsonUtils.fromJson<List<String>>(item.specifications, object : TypeToken<List<String>>() {}.type)
        }.getOrNull().orEmpty().joinToString(",")
        holder.load(R.id.ivImage, item.coverUrl)
            .setText(R.id.tvName, item.goodsName)
            .setText(R.id.tvSpec, spec)
            .setText(R.id.tvCount, "x${item.number}")
            .setGone(R.id.tvAfterSales, state != 103 && state != 104)
        // The ¥ sign is set at size 12 and the amount at size 16, both through toPx, in one span
        // on tvPrice.
        SpanUtils.with(holder.getView<TextView>(R.id.tvPrice)).append("¥").setFontSize(12.toPx)
            .append(item.retailPrice.toString()).setFontSize(16.toPx).create()
    }
}
