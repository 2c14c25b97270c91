/*
 * Immutable record of one money entry linked to an order, with defaults for every field.
 */
package com.valtavia.charge.bean

data class ProfitBean (
    val financeType: Int = 0,
    val money: Double = 0.0,
    val operDesc: String = "",
    val ordId: Int=0,
    val ordTime: String = "",
    val orderNo: String = ""
)
