/*
 * Shows a list of image strings, each loaded into one ImageView, which is registered for child
 * clicks so the host's click listener receives taps on it.
 */
package com.valtavia.charge.module.order.activity

import android.widget.ImageView
import com.valtavia.charge.R
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_evaluate_image_adapter) {
    init {
        addChildClickViewIds(R.id.ivImage)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivImage).load(item)
    }
}
