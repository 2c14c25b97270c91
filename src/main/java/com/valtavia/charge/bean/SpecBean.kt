/*
 * Groups one specification name with its values for a multi-type list adapter, and parcels them by
 * hand. The value list goes out as a count followed by each SpecItemBean, then itemType, and
 * createFromParcel reads them back in that order.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SpecBean(
    val specName: String = "",
    val specValList: List<SpecItemBean> = listOf(),
    override val itemType: Int= 0
) : Parcelable,MultiItemEntity {

    companion object CREATOR : Parcelable.Creator<SpecBean> {
        override fun createFromParcel(parcel: Parcel): SpecBean {
            return with(parcel) {
                SpecBean(
                    readString()!!, arrayListOf<SpecItemBean>().apply {
                        repeat(readInt()) {
                            add(SpecItemBean.createFromParcel(this@with))
                        }
                    }, readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SpecBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(specName)
            writeInt(specValList.size)
            specValList.forEach {
                it.writeToParcel(this@with, flags)
            }
            writeInt(itemType)
        }
    }


}
