/*
 * Holds one specification value tied to a goods item. writeToParcel writes its three ints and two
 * strings in constructor order, and CREATOR reads them back positionally, so a new field must be
 * added to all three places in step.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SpecItemBean(
    val goodsId: Int = 0,
    val specification: String = "",
    val specificationId: Int = 0,
    val specificationValue: String = "",
    override val itemType: Int= 1
) : Parcelable, MultiItemEntity {

    companion object CREATOR : Parcelable.Creator<SpecItemBean> {
        override fun createFromParcel(parcel: Parcel): SpecItemBean {
            return with(parcel) {
                SpecItemBean(
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SpecItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(goodsId)
            writeString(specification)
            writeInt(specificationId)
            writeString(specificationValue)
            writeInt(itemType)
        }
    }
}
