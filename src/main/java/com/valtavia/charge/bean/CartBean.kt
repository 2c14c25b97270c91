/*
 * Holds cart items with a count and a total, each defaulting when absent.
 */
package com.valtavia.charge.bean

data class CartBean(
    val cart: MutableList<ShopBean> = arrayListOf(),
    val cartCount: Int = 0,
    val totalAmount: Int = 0
)
