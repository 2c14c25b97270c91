/*
 * Fills a RecyclerView from ClassifyBean1 items, inflating R.layout.item_classify for each row.
 */
package com.valtavia.charge.appBase

import com.valtavia.charge.R
import com.valtavia.charge.bean.ClassifyBean1
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A shop's goods categories of one level (ShopClassifFragment).
 */
class ClassAdapter : BaseQuickAdapter<ClassifyBean1, BaseViewHolder>(R.layout.item_classify) {
    /**
     * Runs for each row as it is bound and sets only tvClassName, from classifyName.
     */
    override fun convert(holder: BaseViewHolder, item: ClassifyBean1) {
        holder.setText(R.id.tvClassName, item.classifyName)
    }
}
