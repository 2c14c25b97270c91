/*
 * Holds a category node with children as a string, shop id, status flag and parent id, and
 * round-trips it through a Parcel.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class ClassifyBean1(
    val classifyId:Int=0,
    val classifyName:String="",
    var level:Int = 0,   //等级一级 二级 三级
    val children:String="",
    var shopId: Int = 0,
    var status: Boolean = false,
    var pid:String = "-1000"
):Parcelable{
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classifyId)
        parcel.writeString(classifyName)
        parcel.writeInt(level)
        parcel.writeString(children)
        parcel.writeInt(shopId)
        // True goes out as 1 and false as 0; reading maps any nonzero int back to true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(pid)
    }

    companion object CREATOR : Parcelable.Creator<ClassifyBean1> {
        override fun createFromParcel(parcel: Parcel): ClassifyBean1 {
            // Reads the seven values in exactly the order writeToParcel writes them; any change to
            // one side must match the other.
            return ClassifyBean1(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClassifyBean1?> {
            return arrayOfNulls(size)
        }
    }

}
