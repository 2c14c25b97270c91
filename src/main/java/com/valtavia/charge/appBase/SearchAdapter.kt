/*
 * Shows map search results as rows of title, address snippet and distance.
 */
package com.valtavia.charge.appBase

import com.valtavia.charge.R
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_search_city, null) {
    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        GsonUtils.toJson(item)
        val distance = item.distance
        val title = item.title
        val snippet = item.snippet
        // Above 1000 the distance uses float division into km, so 2500 gives "2.5km". Exactly 1000
        // stays "1000m".
        val disStr = if (distance > 1000) "${distance / 1000f}km" else "${distance}m"
        holder.setText(R.id.tvTitle, title)
            .setText(R.id.tvDisAddress, snippet)
            .setText(R.id.tvDistance, disStr)
    }
}
