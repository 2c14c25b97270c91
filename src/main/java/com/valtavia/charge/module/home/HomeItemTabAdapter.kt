package com.valtavia.charge.module.home

import com.valtavia.charge.R
import com.valtavia.charge.bean.ClassifyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A shop's top-level goods categories, shown as tabs in the shop row.
 */
class HomeItemTabAdapter : BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.home_item_tab_adapter) {
    override fun convert(holder: BaseViewHolder, item: ClassifyBean) {
        holder.setText(R.id.tvName, item.classifyName)
    }
}
