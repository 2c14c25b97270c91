/*
 * Holds balance, shop, goods and coupon data; lists start empty and coupon entries may be null.
 */
package com.valtavia.charge.bean

data class PlaceBean(
    val accountBalance: Double = 0.0,
    val defaultAddress: AddressBean? =null,
    val goodsList:  MutableList<GoodsBean> = ArrayList(),
    val shopId : Int =0,
    val shopName: String = "",
    val userCouponList: MutableList<WelfareBean?> = ArrayList()
)
