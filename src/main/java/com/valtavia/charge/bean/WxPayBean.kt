/*
 * Holds eight string fields, each defaulting to empty; `package` is backticked because it is a
 * Kotlin keyword.
 */
package com.valtavia.charge.bean

data class WxPayBean(
    val appid: String = "",
    val noncestr: String = "",
    val `package`: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val sign: String = "",
    val signType: String = "",
    val timestamp: String = ""
)
