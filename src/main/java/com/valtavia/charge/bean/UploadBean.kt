/*
 * Carries an upload's file name, full path and upload id, all nullable, and makes them Parcelable
 * so they can be put into an Intent or Bundle and rebuilt on the other side.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class UploadBean(
    val fileName: String? =null,
    val fullPath: String? = null,
    val uploadId: String? = null
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them, so reordering either
     * side would swap fields on the receiving end.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fullPath)
        parcel.writeString(uploadId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadBean> {
            override fun createFromParcel(parcel: Parcel): UploadBean {
                return UploadBean(parcel)
            }

            override fun newArray(size: Int): Array<UploadBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
