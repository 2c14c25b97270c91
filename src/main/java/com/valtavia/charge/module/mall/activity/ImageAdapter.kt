/*
 * Binds a list of image strings to full-size, centre-cropped ImageViews created in code, loading
 * each one through the project's load extension.
 */
package com.valtavia.charge.module.mall.activity

import android.view.ViewGroup
import android.widget.ImageView
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout id 0 is never inflated because onCreateDefViewHolder builds the item view itself.
 */
class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as ImageView).load(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ImageView(parent.context)
            .apply {
                // Both width and height match the parent.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // CENTER_CROP fills the view and trims whichever image edge overflows, keeping the
                // aspect ratio.
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            .let {
                createBaseViewHolder(it)
            }
    }
}
