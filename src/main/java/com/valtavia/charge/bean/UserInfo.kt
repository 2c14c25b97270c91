/*
 * Holds a user's profile, bank and location details as mutable nullable fields, and turns them
 * into a Parcel and back. writeToParcel and the Parcel constructor must visit the fields in the
 * same order. Strings go through writeString and readString, which carry null themselves. Each
 * nullable Int is written as a presence flag and then its value, so nulls survive the round trip.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var accountName: String? = null,
    var avatar: String? = null,
    var bankName: String? = null,
    var bankNo: String? = null,
    var city: String? = null,
    var district: String? = null,
    var isBind: Int? = null,
    var isSetting: Int? = null,
    var nickName: String? = null,
    var phoneNumber: String? = null,
    var promoCode: String? = null,
    var province: String? = null,
    var state: Int? = null,
    var userId: Int? = null,
    var serviceTel: String = ""
) : Parcelable {
    /**
     * For each nullable Int a flag is read first: 0 gives null and reads nothing more, while any
     * other flag means the next int is the value. For example, flag 1 followed by 5 gives isBind =
     * 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(avatar)
        parcel.writeString(bankName)
        parcel.writeString(bankNo)
        parcel.writeString(city)
        parcel.writeString(district)
        // Writes 0 for a null value, or 1 followed by the value. This keeps the int count in step
        // with the reads in the constructor.
        if(null==isBind){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(isBind!!)
        }
        if(null==isSetting){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(isSetting!!)
        }

        parcel.writeString(nickName)
        parcel.writeString(phoneNumber)
        parcel.writeString(promoCode)
        parcel.writeString(province)
        if (null == state) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state!!)
        }
        if (null == userId) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId!!)
        }

        // serviceTel is non-null, so a string is always written here, and the constructor's !!
        // depends on that.
        parcel.writeString(serviceTel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
