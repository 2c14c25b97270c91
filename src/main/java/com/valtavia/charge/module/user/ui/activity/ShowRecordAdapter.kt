/*
 * Binds withdrawal records into rows for a list that can load more pages. Each row shows a status
 * label, a signed amount and the record time.
 */
package com.valtavia.charge.module.user.ui.activity

import com.valtavia.charge.R
import com.valtavia.charge.bean.ShowRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShowRecordAdapter :
    BaseQuickAdapter<ShowRecordBean, BaseViewHolder>(R.layout.show_record_adapter), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShowRecordBean) {
        // State 1 (in progress) and state 2 (succeeded) show the amount with a minus sign. State 3
        // (failed) shows a plus sign. Any other value leaves the name and price views unchanged.
        when (item.auditState) {
            1 -> holder.setText(R.id.tvName, "提现中").setText(R.id.tvPrice, "-${item.depositMoney}元")
            2 -> holder.setText(R.id.tvName, "提现成功").setText(R.id.tvPrice, "-${item.depositMoney}元")
            3 -> holder.setText(R.id.tvName, "提现失败").setText(R.id.tvPrice, "+${item.depositMoney}元")
        }
        holder.setText(R.id.tvTime, item.depositTime)
    }

}
