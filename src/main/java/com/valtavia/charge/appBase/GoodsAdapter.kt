/*
 * Binds goods records into list rows and supports paged loading through LoadMoreModule. Each field
 * is written inside its own runCatching, so one failing field does not stop the others. The price
 * span and the row click are not guarded that way. The add-to-cart tap is only registered as a
 * child click, for the adapter's child click listener to handle.
 */
package com.valtavia.charge.appBase

import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.utils.jumpGoods
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken

/**
 * The layout can be swapped, but it must still contain tvPrice, because that view is read
 * unguarded.
 */
open class GoodsAdapter(layoutId: Int = R.layout.goods_adapter) :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(layoutId, null), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.ivAddCart)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        runCatching { holder.load(R.id.ivImage, item.coverUrl) }
        runCatching { holder.setText(R.id.tvName, item.goodsName) }
        runCatching { holder.setGone(R.id.tvTab, item.haveCoupon == 0) }
        runCatching { holder.setText(R.id.tvExplain, item.goodsDesc) }
        // A number of 0 leaves just "x", while 3 gives "x3".
        runCatching { holder.setText(R.id.tvCount, "x${if (item.number == 0) "" else item.number.toString()}") }
        runCatching {
            val type = object : TypeToken<List<String>>() {}.type //类型
            // specifications holds a JSON array of strings and only its first entry is shown, so
            // ["Red","Blue"] shows "Red". A parse failure gives an empty label.
            val list = runCatching { GsonUtils.fromJson<List<String>>(item.specifications, type) }.getOrNull()
            holder.setText(R.id.tvSpec, list?.run { if (size > 0) get(0) else null }.orEmpty())
        }
        SpanUtils.with(holder.getView<TextView>(R.id.tvPrice)).append("¥").setFontSize(12.toPx)
            .append(item.retailPrice.toString()).setFontSize(19.toPx).create()
        holder.itemView.setOnClickListener {
            jumpGoods(context, item.goodsId)
        }
    }

}
