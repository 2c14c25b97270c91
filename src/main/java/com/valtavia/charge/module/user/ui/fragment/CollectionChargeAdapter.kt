/*
 * Binds each favourited charging pile to one list row, filling its image, collect time, name,
 * address, use and facility counts and distance, and makes the favourite icon a clickable child so
 * the hosting screen can react to taps on it.
 */
package com.valtavia.charge.module.user.ui.fragment

import com.valtavia.charge.R
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectionChargeAdapter : BaseQuickAdapter<PileBean, BaseViewHolder>(
    R.layout.collection_charge_adapter
), LoadMoreModule {

    init {
        // Registering this view id is what lets setOnItemChildClickListener receive taps on the
        // favourite icon.
        addChildClickViewIds(R.id.ivCollection)
    }

    override fun convert(holder: BaseViewHolder, item: PileBean) {
        // Counts are turned into strings so setText gets text, not an Int resource id; any
        // distance other than -1.0 gets the suffix, so 2.5 shows "2.5公里".
        holder.load(R.id.ivImage, item.coverUrl).setText(R.id.shapeTextView2, item.collectTime)
            .setText(R.id.tvName,item.pileName)
            .setText(R.id.tvAddress,item.address)
            .setText(R.id.tvUseCount,item.useCount.toString())
            .setText(R.id.tvCount,item.facilityCount.toString())
            // a distance of -1.0 means it is unknown
            .setText(R.id.tvDistance, item.distance.let { if (it==-1.0) "未知" else "${it}公里"})
    }
}
