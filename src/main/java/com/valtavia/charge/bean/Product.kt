/*
 * Immutable product entry in which every field has a default, so it can also be built with no
 * arguments.
 */
package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class Product(
        val goodsId: String = "",  //商品ID
        val number: Int = 0,  //商品数量
        val price: Double = 0.0, //商品单价
        val productId: Int = 0 ,  //子商品ID
        val specifications:String = "" //规格
):Parcelable
