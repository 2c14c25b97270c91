/*
 * Shows each ClassifyBean1 as a row with its classifyName, coloured by its status flag.
 */
package com.valtavia.charge.appBase

import android.graphics.Color
import com.valtavia.charge.R
import com.valtavia.charge.bean.ClassifyBean1
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassAdapterItem : BaseQuickAdapter<ClassifyBean1, BaseViewHolder>(R.layout.item_classify_ver) {
    override fun convert(holder: BaseViewHolder, item: ClassifyBean1) {
        holder.setText(R.id.tvClassName, item.classifyName)
        holder.itemView.run{
            // Both branches set a colour, so a recycled row never keeps the previous item's
            // background.
            setBackgroundColor(if (item.status) Color.WHITE else Color.parseColor("#f3f3f3"))
        }

    }

}
