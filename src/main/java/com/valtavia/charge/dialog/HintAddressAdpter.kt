/*
 * Shows a row for each area level in the address picker's trail. A row whose area is blank shows
 * the fixed prompt 请选择 in the primary colour; every other row shows its area name in gray22.
 */
package com.valtavia.charge.dialog

import androidx.core.content.ContextCompat
import com.valtavia.charge.R
import com.valtavia.charge.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The picked levels of SelectAddressDialog; an empty AreaBean stands for the level still to pick.
 */
class HintAddressAdpter(layoutResId: Int, data: MutableList<AreaBean>) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Text and colour are both set on every bind, so a recycled row never keeps the prompt colour
     * of an earlier item.
     */
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        // isBlank also treats whitespace-only names as empty, so these show the prompt too.
        val empty = item.area.isBlank()
        holder.setText(R.id.tvName, if (empty) "请选择" else item.area)
            .setTextColor(
                R.id.tvName,
                ContextCompat.getColor(context, if (empty) R.color.colorPrimary else R.color.gray22)
            )
    }
}
