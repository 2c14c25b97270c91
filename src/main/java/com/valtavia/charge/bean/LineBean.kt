/*
 * Holds one specification value as a list item that can pass through an Android Parcel. Its
 * itemType, 2 by default, is the value a multi-type adapter uses to pick the layout.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class LineBean(
        val specificationValue: String = "",
        override val itemType: Int = 2
) : Parcelable, MultiItemEntity {
    companion object CREATOR : Parcelable.Creator<LineBean> {
        override fun createFromParcel(parcel: Parcel): LineBean {
            return LineBean(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<LineBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here, the string first and then itemType, must match the read order in
        // createFromParcel.
        parcel.writeString(specificationValue)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
