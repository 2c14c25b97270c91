/*
 * Holds one shop's display data, its goods and its coupons, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields one after another, and Creator reads
 * them back in that same order. Each list is written as a count followed by its items. isCartCheck
 * is not stored: it is worked out from, and pushed down to, the checked flag of each goods item.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ShopBean(
    val coverUrl: String = "",
    val distance: Double=0.0,
    val shopId: Int = 0,
    val shopName: String = "",
    val classifyName: String = "",
    val address: String = "",
    val goodsClassifyList: MutableList<ClassifyBean> = mutableListOf(),
    var isCollect: Int = 0,
    var goodsList: MutableList<GoodsBean> = mutableListOf(),
    val collectTime: String = "",
    val classifyId : Int = 0,
    val shopDesc : String = "",
    val couponList: MutableList<WelfareBean> = mutableListOf(),

) : Parcelable {

    // True when every goods item of the shop is checked; setting it checks or unchecks all of them.
    var isCartCheck : Boolean
        get() {
            // An empty goodsList leaves this true, so a shop with no goods reads as fully checked.
            var allCheck  = true
            for (goodsBean in goodsList){
                // The loop stops at the first item that is not checked, so one unchecked item
                // among many gives false.
                if (goodsBean.checked == false){
                    allCheck = false
                    break
                }
            }
            return allCheck
        }
        set(isCartCheck) {
            // Every item is given the same value; on an empty list nothing changes.
            goodsList.forEach {
                it.checked = isCartCheck
            }
        }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeDouble(distance)
        parcel.writeInt(shopId)
        parcel.writeString(shopName)
        parcel.writeString(classifyName)
        parcel.writeString(address)
        // The size is written first so the reader knows how many items to rebuild before the next
        // field.
        parcel.writeInt(goodsClassifyList.size)
        goodsClassifyList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(isCollect)
        parcel.writeInt(goodsList.size)
        goodsList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(collectTime)
        parcel.writeInt(classifyId)
        parcel.writeString(shopDesc)
        parcel.writeInt(couponList.size)
        couponList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ShopBean> {
        override fun createFromParcel(parcel: Parcel): ShopBean {
            // The arguments must be read in exactly the order writeToParcel wrote them, or every
            // later field gets the wrong data; each !! throws if a string comes back null.
            return ShopBean(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()){
                    // MutableList(n) runs this n times, and each run reads the next item from the
                    // parcel.
                    ClassifyBean.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                MutableList(parcel.readInt()){
                    parcelableCreator<GoodsBean>().createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                MutableList(parcel.readInt()){
                    WelfareBean.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ShopBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopBean> = Creator()
    }
}
