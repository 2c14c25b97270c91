package com.valtavia.charge.module.mall.activity

import android.view.ViewGroup
import android.widget.ImageView
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Layout id 0 is unused because onCreateDefViewHolder builds each item view in code.
 */
class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as ImageView).load(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ImageView(parent.context)
            .apply {
                // -1 is MATCH_PARENT for both width and height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            .let {
                createBaseViewHolder(it)
            }
    }
}
