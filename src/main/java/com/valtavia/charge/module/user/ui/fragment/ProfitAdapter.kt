/*
 * Lists profit records with load-more support and picks one of two row layouts from each record's
 * financeType. The delegate set in init maps the type to a layout, and convert fills the fields on
 * either layout.
 */
package com.valtavia.charge.module.user.ui.fragment

import com.valtavia.charge.R
import com.valtavia.charge.bean.ProfitBean
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ProfitAdapter() : BaseDelegateMultiAdapter<ProfitBean, BaseViewHolder>(),
    LoadMoreModule {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ProfitBean>() {
            override fun getItemType(data: List<ProfitBean>, position: Int): Int {
                return data.get(position).financeType
            }
        })

        // Only types 1 and 2 have a layout registered here.
        getMultiTypeDelegate()?.apply {
            addItemType(1, R.layout.profit_adapter1)
            addItemType(2, R.layout.profit_adapter2)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProfitBean) {
        holder.setText(R.id.tvName, item.operDesc)
            .setText(R.id.tvTime, item.ordTime)
            .setText(R.id.tvPrice, "${if (item.financeType == 1) "+" else "-"}${item.money}元")

        // runCatching means any failure setting tvNum is ignored, and the fields already set stay
        // bound.
        runCatching {
            holder.setText(R.id.tvNum, item.orderNo)
        }
    }

}
