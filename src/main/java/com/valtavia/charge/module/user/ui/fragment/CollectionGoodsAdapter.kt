/*
 * Binds each collected good to a row with its cover, collection time, name and price. Paging comes
 * from LoadMoreModule, and unfavouriting reaches the host through the child-click listener
 * registered in init.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//收藏的商品适配器
class CollectionGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.collection_goods_adapter),
    LoadMoreModule {
    init {
        //取消收藏
        addChildClickViewIds(R.id.ivCollection)
    }

    /**
     * collectTime is shown as received, with no formatting.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.load(R.id.ivImage, item.coverUrl)
            //收藏的时间
            .setText(R.id.tvTime, item.collectTime)
            .setText(R.id.tvName, item.goodsName)
        // Builds the price in one span: a smaller ¥ followed by the larger amount.
        SpanUtils.with(holder.getView<TextView>(R.id.tvPrice)).append("¥").setFontSize(12.toPx)
            .append(item.retailPrice.toString()).setFontSize(16.toPx).create()
    }
}
