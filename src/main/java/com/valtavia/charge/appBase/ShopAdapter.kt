/*
 * Binds shop records into paged list rows, and the jump button opens each shop by its id.
 */
package com.valtavia.charge.appBase

import android.view.View
import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShopAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.shop_adapter, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        // The listener is reset on every bind, so a recycled row always opens its current shop.
        holder.getView<View>(R.id.tvJumpShop)
            .setOnClickListener { jumpShop(context, item.shopId) }
        holder.load(R.id.ivImage, item.coverUrl)
            .setText(R.id.tvShopName, item.shopName)
            .setText(R.id.tvExplain, item.classifyName)
    }


}
