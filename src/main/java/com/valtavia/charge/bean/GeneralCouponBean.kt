/*
 * Holds whether a coupon exists and its integer price, defaulting to false and zero.
 */
package com.valtavia.charge.bean

data class GeneralCouponBean(
    val haveCoupon: Boolean = false,
    val price: Int = 0
)
