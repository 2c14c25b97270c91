package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  描述：商品规格属性
 */
@Parcelize
data class Attribute(
        val attribute: String = "", // 标准
        val attributeId: Int = 0, // 2
        val attributeValue: String = "", // 充电功率最高为65w
        val goodsId: Int = 0 // 22
) : Parcelable
