/*
 * Binds each good of an order in the list to a row with its cover image, name, joined
 * specifications, count prefixed with x, and a price. The price text is built with SpanUtils.
 */
package com.valtavia.charge.module.order.fragment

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
 * The goods of one order in the order list.
 */
class OrderGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.order_goods_adapter) {
    /**
     * A row for one GoodsBean; every field is set on each bind, so recycled rows show no stale
     * data.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        // specifications is a JSON string array, e.g. ["red","XL"] shows as red,XL.
        val spec = runCatching {
            GsonUtils.fromJson<List<String>>(item.specifications, object : TypeToken<List<String>>() {}.type)
        }.getOrNull().orEmpty().joinToString(",")
        // load is a project extension on the holder; it returns the holder, so the setText calls
        // chain from it.
        holder.load(R.id.ivImage, item.coverUrl)
            .setText(R.id.tvName, item.goodsName)
            .setText(R.id.tvSpec, spec)
            .setText(R.id.tvCount, "x${item.number}")
        // The price is split into two spans with different sizes: for example, a retailPrice of
        // 9.9 shows ¥ at size 12 followed by 9.9 at size 16.
        SpanUtils.with(holder.getView<TextView>(R.id.tvPrice)).append("¥").setFontSize(12.toPx)
            .append(item.retailPrice.toString()).setFontSize(16.toPx).create()
    }
}
