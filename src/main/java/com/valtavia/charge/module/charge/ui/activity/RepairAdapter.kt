/*
 * Binds repair records into a list with load-more support. Each row shows a title built from pile,
 * facility and port number, plus the fault types, a state label and the time.
 */
package com.valtavia.charge.module.charge.ui.activity

import com.valtavia.charge.R
import com.valtavia.charge.bean.RepairBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RepairAdapter : BaseQuickAdapter<RepairBean, BaseViewHolder>(R.layout.repair_adapter),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RepairBean) {
        holder.setText(
            R.id.tvTitle,
            item.pileName + item.facilityName + item.portNo.toString() + "号充电口"
        )
            .setText(R.id.tvReason, "报修原因：" + item.maintainType)
            .setText(R.id.tvSate, "当前状态：" + getstate(item.state))
            .setText(R.id.tvTime, item.addTime)

    }

    fun getstate(state: Int): String {
        // State codes 1, 2 and 3 map to processing, resolved and scrapped. Any other value, such
        // as 0, shows the unknown-state label.
        return when (state) {
            1 -> "处理中"
            2 -> "已解决"
            3 -> "已报废"
            else -> "未知状态"
        }
    }
}
