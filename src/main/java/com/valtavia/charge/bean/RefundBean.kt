/*
 * Holds one refund record and carries it between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so the two must change together. Each list is written as a count followed by each
 * element's own fields. The elements are written without a class header, so the reader builds them
 * through the element type's creator.
 */
package com.valtavia.charge.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so a bare RefundBean() holds zeros, empty strings and empty lists.
 * The property order must match the positional constructor call at the end of createFromParcel.
 */
data class RefundBean(
    val applyType: Int = 0,
    val address: String = "",
    val contact: String = "",
    val couponAmount: Double = 0.0,
    val coverUrl: String = "",
    val goodsId: Int = 0,
    val goodsName: String = "",
    val number: Int = 0,
    val orderId: Int = 0,
    val principal: String = "",
    val reasonList: List<Reason> = arrayListOf(),
    val refundAmount: Double = 0.0,
    val retailPrice: Double = 0.0,
    val shopId: Int = 0,
    val shopName: String = "",
    val specifications: String = "",
    val isRefundGoods: Int = 0,
    val orderNo: String = "",
    val refundId:Int = 0,
    val refundState: Int = 0,
    val applyTime: String = "",
    val refundNo: String = "",
    val refundReason: String = "",
    val serviceTel: String = "",
    val refundRemark: String = "",
    val productId: Int = 0,
    val picList: List<UploadBean> = arrayListOf()
)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applyType)
        parcel.writeString(address)
        parcel.writeString(contact)
        parcel.writeDouble(couponAmount)
        parcel.writeString(coverUrl)
        parcel.writeInt(goodsId)
        parcel.writeString(goodsName)
        parcel.writeInt(number)
        parcel.writeInt(orderId)
        parcel.writeString(principal)
        // Writes a size prefix, then each Reason's fields inline. For example, two reasons give 2,
        // then the first reason's fields, then the second's.
        parcel.writeInt(reasonList.size)
        for (item in reasonList) { item.writeToParcel(parcel, flags) }
        parcel.writeDouble(refundAmount)
        parcel.writeDouble(retailPrice)
        parcel.writeInt(shopId)
        parcel.writeString(shopName)
        parcel.writeString(specifications)
        parcel.writeInt(isRefundGoods)
        parcel.writeString(orderNo)
        parcel.writeInt(refundId)
        parcel.writeInt(refundState)
        parcel.writeString(applyTime)
        parcel.writeString(refundNo)
        parcel.writeString(refundReason)
        parcel.writeString(serviceTel)
        parcel.writeString(refundRemark)
        parcel.writeInt(productId)
        parcel.writeInt(picList.size)
        for (item in picList) { item.writeToParcel(parcel, flags) }
    }

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundBean> {
        override fun createFromParcel(parcel: Parcel): RefundBean {

            val applyType = parcel.readInt()
            // The !! throws if a null string is read. The String properties here are non-null, so
            // writeString never writes null for them.
            val address = parcel.readString()!!
            val contact = parcel.readString()!!
            val couponAmount = parcel.readDouble()
            val coverUrl = parcel.readString()!!
            val goodsId = parcel.readInt()
            val goodsName = parcel.readString()!!
            val number = parcel.readInt()
            val orderId = parcel.readInt()
            val principal = parcel.readString()!!
            val reasonList = mutableListOf<Reason>()
                .apply {
                // A count of zero or less leaves the list empty and reads no elements. Otherwise
                // each Reason is read with the creator that parcelableCreator looks up for that
                // type.
                parcel.readInt().takeIf { it>0 }?.let { repeat(it){add(parcelableCreator<Reason>().createFromParcel(parcel))} } }
            val refundAmount = parcel.readDouble()
            val retailPrice = parcel.readDouble()
            val shopId = parcel.readInt()
            val shopName = parcel.readString()!!
            val specifications = parcel.readString()!!
            val isRefundGoods = parcel.readInt()
            val orderNo = parcel.readString()!!
            val refundId = parcel.readInt()
            val refundState = parcel.readInt()
            val applyTime = parcel.readString()!!
            val refundNo = parcel.readString()!!
            val refundReason = parcel.readString()!!
            val serviceTel = parcel.readString()!!
            val refundRemark = parcel.readString()!!
            val productId = parcel.readInt()
            val picList = mutableListOf<UploadBean>().apply {
                // Mirrors the picList write. The size is read first, then each UploadBean is
                // rebuilt by its own CREATOR.
                parcel.readInt().takeIf { it>0 }?.let { repeat(it){add(UploadBean.CREATOR.createFromParcel(parcel))} } }

            // The arguments are positional, so a field added to the constructor must be inserted
            // here at the same position.
            return RefundBean(applyType, address, contact, couponAmount, coverUrl, goodsId, goodsName, number, orderId, principal, reasonList, refundAmount, retailPrice, shopId, shopName, specifications, isRefundGoods, orderNo, refundId, refundState, applyTime, refundNo, refundReason, serviceTel, refundRemark, productId, picList)
        }

        /**
         * Creates an empty, null-filled array used when arrays of RefundBean are unparcelled.
         */
        override fun newArray(size: Int): Array<RefundBean?> {
            return arrayOfNulls(size)
        }
    }
}
