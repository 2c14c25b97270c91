/*
 * Carries one shop's details, its goods and its coupons, and passes them between Android
 * components as a Parcel. writeToParcel writes each field in constructor order, with each list
 * sent as a count followed by its elements. CREATOR reads them back positionally in that same
 * order, so the constructor, the writer and the reader must change together. isCartCheck is not
 * stored: it is read from, and pushed into, the checked flag of each item in goodsList.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ShopDetailBean(
    val coverUrl: String = "",
    val distance: Double = 0.0,
    val shopId: Int = 0,
    val shopName: String = "",
    val classifyName: String = "",
    val address: String = "",
    val goodsClassifyList: String,
    var isCollect: Int=0,
    var goodsList: MutableList<GoodsBean> = arrayListOf(),
    val collectTime: String = "",
    val classifyId: Int = 0,
    val shopDesc: String = "",
    val couponList: List<WelfareBean> = arrayListOf(),
) : Parcelable {
    /**
     * True only when every goods item is checked, so an empty goodsList reads as true. Setting it
     * writes the same value into each item's checked flag. It has no backing field, so it is not
     * written to the parcel itself.
     */
    var isCartCheck: Boolean
        get() {
            goodsList.forEach {
                if (!it.checked) {
                    return false
                }
            }
            return true
        }
        set(value) {
            goodsList.forEach {
                it.checked = value
            }

        }

    companion object CREATOR : Parcelable.Creator<ShopDetailBean> {
        override fun createFromParcel(parcel: Parcel): ShopDetailBean {
            return with(parcel) {
                ShopDetailBean(
                    readString()!!,
                    readDouble(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    arrayListOf<GoodsBean>().apply {
                        // Reads the count written just before the goods items, then that many
                        // GoodsBean entries through the creator that kotlinx.parcelize provides.
                        repeat(readInt()) {
                            add(parcelableCreator<GoodsBean>().createFromParcel(this@with))
                        }
                    },
                    readString()!!,
                    readInt(),
                    readString()!!,
                    arrayListOf<WelfareBean>().apply {
                        repeat(readInt()) {
                            add(WelfareBean.createFromParcel(this@with))
                        }
                    })
            }
        }

        override fun newArray(size: Int): Array<ShopDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(coverUrl)
            writeDouble(distance)
            writeInt(shopId)
            writeString(shopName)
            writeString(classifyName)
            writeString(address)
            writeString(goodsClassifyList)
            writeInt(isCollect)
            writeInt(goodsList.size)
            goodsList.forEach {
                it.writeToParcel(this@with, flags)
            }
            writeString(collectTime)
            writeInt(classifyId)
            writeString(shopDesc)
            writeInt(couponList.size)
            couponList.forEach {
                it.writeToParcel(this@with, flags)
            }
        }
    }

}
