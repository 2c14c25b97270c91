/*
 * Fills each charge_record_adapter row from a PileBean: it loads the cover image, then sets the
 * pile name, facility name, time and the actual amount followed by the yuan sign. Mixing in
 * LoadMoreModule gives it BaseQuickAdapter's load-more support.
 */
package com.valtavia.charge.module.charge.ui.activity

import com.valtavia.charge.R
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChargeRecordAdapter :
    BaseQuickAdapter<PileBean, BaseViewHolder>(R.layout.charge_record_adapter),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PileBean) {
        holder.load(R.id.ivImage, item.coverUrl)
            .setText(R.id.tvAddress, item.pileName)
            .setText(R.id.tvName, item.facilityName)
            .setText(R.id.tvTime, item.addTime)
            .setText(R.id.tvPrice, "${item.actualMoney}元")
    }
}
