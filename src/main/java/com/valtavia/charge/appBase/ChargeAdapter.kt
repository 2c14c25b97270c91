/*
 * Fills each charge_adapter row from a PileBean, including distance with a kilometre suffix and
 * the cover image through load; LoadMoreModule adds load-more support.
 */
package com.valtavia.charge.appBase

import com.valtavia.charge.R
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChargeAdapter : BaseQuickAdapter<PileBean, BaseViewHolder>(R.layout.charge_adapter), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: PileBean) {
        // Counts are turned into strings so setText takes them as text and not as string resource
        // ids.
        holder.setText(R.id.tvName, item.pileName)
            .setText(R.id.tvAddress, item.address)
            .setText(R.id.tvUseCount, item.useCount.toString())
            .setText(R.id.tvCount, item.facilityCount.toString())
            .setText(R.id.tvDistance, "${item.distance}公里")
            .load(R.id.ivImage,item.coverUrl)

    }
}
