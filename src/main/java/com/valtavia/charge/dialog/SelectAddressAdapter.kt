package com.valtavia.charge.dialog

import com.valtavia.charge.R
import com.valtavia.charge.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The areas of one level, sorted by their pinyin letter; the letter shows on the first row of
 * each letter.
 */
class SelectAddressAdapter : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.select_address_adapter) {
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        val position = holder.layoutPosition - headerLayoutCount
        holder.setText(R.id.tvName, item.area)
            .setText(R.id.tvTab, item.tab)
            .setVisible(R.id.tvTab, position <= 0 || data[position - 1].tab != item.tab)
    }
}
