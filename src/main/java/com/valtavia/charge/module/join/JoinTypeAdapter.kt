/*
 * Binds each join type row: shows its name, and the item's checked flag picks the primary or gray
 * text color and shows or hides the select icon.
 */
package com.valtavia.charge.module.join

import com.valtavia.charge.R
import com.valtavia.charge.bean.JoinTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//自定义适配器
class JoinTypeAdapter :
    BaseQuickAdapter<JoinTypeBean, BaseViewHolder>(R.layout.join_type_adapter) {
    override fun convert(holder: BaseViewHolder, item: JoinTypeBean) {
        val check = item.checked
        holder.setText(R.id.tvType,item.joinTypeName)
            .setTextColorRes(R.id.tvType,if (check) R.color.colorPrimary else R.color.gray22)
            .setVisible(R.id.ivSelect,check)

    }
}
