/*
 * Binds each ShopBean to a row, putting its name in tvName and loading its cover URL into ivImage.
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support for this adapter.
 */
package com.valtavia.charge.module.mall.fragment

import android.widget.ImageView

import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecoShopAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.reco_shop_adapter),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        holder.setText(R.id.tvName, item.shopName)
        holder.getView<ImageView>(R.id.ivImage).load(item.coverUrl)
    }
}
