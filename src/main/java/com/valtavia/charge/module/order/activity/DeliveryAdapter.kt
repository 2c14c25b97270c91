/*
 * Renders delivery track entries in three row layouts chosen per position, and maps each entry's
 * status string to an icon and a display title.
 */
package com.valtavia.charge.module.order.activity

import com.valtavia.charge.R
import com.valtavia.charge.bean.DeliveryListBean
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeliveryAdapter : BaseDelegateMultiAdapter<DeliveryListBean, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DeliveryListBean>() {
            // Signed-for entries always use type 2; otherwise a row gets type 0 when it is first
            // or its status differs from the previous row, and type 1 when it repeats the previous
            // status. For statuses 在途, 在途, 派件, 签收 the types are 0, 1, 0, 2.
            override fun getItemType(data: List<DeliveryListBean>, position: Int): Int {
                return when {
                    data[position].status == "签收" -> 2
                    position == 0 -> 0
                    data[position - 1].status != data[position].status -> 0
                    else -> 1
                }
            }
        })
        getMultiTypeDelegate()?.run {
            addItemType(0, R.layout.delivery_adapter)
            addItemType(1, R.layout.delivery_adapter1)
            addItemType(2, R.layout.delivery_adapter2)
        }
    }


    override fun convert(holder: BaseViewHolder, item: DeliveryListBean) {

        // Logs each bound row's view type and status at error level.
        LogUtils.e("${holder.itemViewType}-->" + item.status)

        val title: String
        val img: Int
        // Unknown statuses fall back to the order-placed icon with an empty title.
        when (item.status) {
            "下单" -> {
                img = R.mipmap.delivery_pre
                title = "已下单"
            }
            "在途" -> {
                img = R.mipmap.delivery_transport
                title = "运输中"
            }
            "揽收" -> {
                img = R.mipmap.delivery_deliver
                title = "已发货"
            }
            "派件" -> {
                img = R.mipmap.delivery_gratis
                title = "派送中"
            }
            "签收" -> {
                img = R.mipmap.delivery_receive
                title = "已签收"
            }
            else -> {
                img = R.mipmap.delivery_pre
                title = ""
            }
        }
        holder.setText(R.id.tvContent, item.context)
            .setText(R.id.tvTime, item.time)
            .setText(R.id.tvTitle, title)
            .setImageResource(R.id.ivIcon, img)
            .setVisible(R.id.line2, holder.layoutPosition != data.size - 1 || data.size == 1)
            .setVisible(R.id.line1, holder.layoutPosition != 0)

    }
}
