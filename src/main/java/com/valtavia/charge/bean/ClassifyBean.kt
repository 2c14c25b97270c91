/*
 * Holds one category record with its icon, level and shop id, and lets Android pass it inside a
 * Parcel; writeToParcel and createFromParcel must use the same field order.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class ClassifyBean(
    val classifyId:Int=0,
    val classifyName:String="",
    val iconUrl:String="",
    val level:Int = 2,   //等级一级 二级 三级
    var shopId:Int = 0
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classifyId)
        parcel.writeString(classifyName)
        parcel.writeString(iconUrl)
        parcel.writeInt(level)
        parcel.writeInt(shopId)
    }

    companion object CREATOR : Parcelable.Creator<ClassifyBean> {
        override fun createFromParcel(parcel: Parcel): ClassifyBean {
            // Reads fields in write order; the !! holds because writeToParcel only writes non-null
            // strings.
            return ClassifyBean(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClassifyBean?> {
            return arrayOfNulls(size)
        }
    }

}
