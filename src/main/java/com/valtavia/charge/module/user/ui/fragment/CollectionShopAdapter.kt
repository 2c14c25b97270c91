/*
 * Binds each favorited shop to one row, filling the cover image, the collection time, the shop
 * name and the category name. Clicks on ivCollection are reported as child clicks, and
 * LoadMoreModule adds load-more support to the adapter.
 */
package com.valtavia.charge.module.user.ui.fragment

import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//收藏的商店适配器
class CollectionShopAdapter: BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.collection_shop_adapter),
    LoadMoreModule {
    init {
        //设置子控件点击监听
        addChildClickViewIds(R.id.ivCollection)
    }
    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        //加载封面
        holder.load(R.id.ivImage, item.coverUrl)
            //收藏的时间
            .setText(R.id.shapeTextView2, item.collectTime)
            //商店名
            .setText(R.id.tvShopName, item.shopName)
            //商店分类名
            .setText(R.id.tvExplain, item.classifyName)
    }
}
