/*
 * Binds each ClassifyBean to a tab row, putting its name in tvTab and loading its icon URL into
 * ivImage. Any layout passed in place of mall_tab_adapter needs both view ids.
 */
package com.valtavia.charge.module.mall.fragment

import android.widget.ImageView

import com.valtavia.charge.R
import com.valtavia.charge.bean.ClassifyBean
import com.valtavia.charge.utils.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MallTabAdapter(layout: Int = R.layout.mall_tab_adapter) : BaseQuickAdapter<ClassifyBean, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: ClassifyBean) {
        holder.setText(R.id.tvTab, item.classifyName)
        holder.getView<ImageView>(R.id.ivImage).load(item.iconUrl)
    }
}
