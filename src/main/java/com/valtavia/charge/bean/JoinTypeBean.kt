/*
 * Holds one selectable join type that can pass through an Android Parcel, with checked left
 * mutable so a selection can be toggled on the object itself. createFromParcel must read fields in
 * the same order that writeToParcel writes them.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class JoinTypeBean(
        var checked: Boolean = false,
        val joinTypeId: Int = 0,
        val joinTypeName: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JoinTypeBean> {
        override fun createFromParcel(parcel: Parcel): JoinTypeBean {
            return JoinTypeBean(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JoinTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // checked is written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(joinTypeId)
        parcel.writeString(joinTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
