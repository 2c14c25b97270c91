/*
 * Binds each shop to a list row showing its cover, name, description and a category-and-distance
 * line, and nests a horizontal list of that shop's level-1 goods categories. Clicks in every
 * nested list go to the one listener held by this adapter.
 */
package com.valtavia.charge.module.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.home_adapter), LoadMoreModule {
    /**
     * Read each time a row is bound, so it must be set before rows bind; rows bound earlier keep
     * the value they saw then.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        // A distance of -1.0 drops the distance text, e.g. classifyName "Cafe" with 2.5 gives
        // "Cafe 2.5公里", while -1.0 gives "Cafe " with a trailing space.
        holder.load(R.id.ivImage, item.coverUrl)
            .setText(R.id.tvTitle, item.shopName)
            .setText(R.id.tvExplain, item.shopDesc)
            .setText(R.id.tvType, "${item.classifyName} ${if (item.distance == -1.0) "" else "${item.distance}公里"}")
        // A fresh nested adapter is built on every bind and replaces the one left on the recycled
        // view.
        val homeItemTabAdapter = HomeItemTabAdapter()
        val rvTab = holder.getView<RecyclerView>(R.id.rvTab)
        rvTab.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTab.adapter = homeItemTabAdapter
        homeItemTabAdapter.setOnItemClickListener(itemClickListener)
        // apply writes the parent shopId onto each category object itself before filtering, so the
        // shown level-1 entries carry their shop's id.
        homeItemTabAdapter.setList(item.goodsClassifyList.map { it.apply { shopId = item.shopId } }.filter { it.level == 1 })
    }
}
