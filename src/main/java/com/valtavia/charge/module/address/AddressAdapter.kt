/*
 * Binds each AddressBean to an address_adapter row, registers the edit and delete icons for child
 * clicks, and supports load-more paging.
 */
package com.valtavia.charge.module.address

import com.valtavia.charge.R
import com.valtavia.charge.bean.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressAdapter :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_adapter), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.ivDel, R.id.ivEdit)
    }

    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.setText(R.id.tvName, item.consignee)
            .setText(R.id.tvPhone, item.contact)
            .setText(R.id.tvAddress, item.province+item.city+item.district+item.doorPlate)
            .setGone(R.id.tvDefault, item.isDefault == 0)
    }
}
