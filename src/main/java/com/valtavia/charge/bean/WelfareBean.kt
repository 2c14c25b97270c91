/*
 * A coupon record that can travel in a Parcel, alone or inside ShopDetailBean's couponList.
 * writeToParcel writes the thirteen properties in declaration order, and createFromParcel reads
 * them back in that same order. Adding or moving a property means changing both.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class WelfareBean(
    val couponId: Int = 0,
    val couponName: String = "",
    var couponType: Int = 0,//1 店铺 2 商品 3 充电桩
    val coupUserType: Int = 0,
    val amount: Double = 0.0,
    val minAmount: Double = 0.0,
    val endDate: String = "",
    val pileName: String = "",
    val state: Int = 0,//1 可使用
    var isReceive: Int = 0,//1 已领取
    var shopId: Int = 0,
    var couponState: Int = 0,
    var enabled: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(couponId)
        parcel.writeString(couponName)
        parcel.writeInt(couponType)
        parcel.writeInt(coupUserType)
        parcel.writeDouble(amount)
        parcel.writeDouble(minAmount)
        parcel.writeString(endDate)
        parcel.writeString(pileName)
        parcel.writeInt(state)
        parcel.writeInt(isReceive)
        parcel.writeInt(shopId)
        parcel.writeInt(couponState)
        // The Boolean goes out as an int; createFromParcel treats only 1 as true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WelfareBean> {
        override fun createFromParcel(parcel: Parcel): WelfareBean {
            // Positional arguments follow the write order; the three readString()!! calls hold
            // because couponName, endDate and pileName are non-null Strings when written.
            return WelfareBean(
                parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                parcel.readDouble(), parcel.readDouble(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<WelfareBean?> {
            return arrayOfNulls(size)
        }
    }
}
