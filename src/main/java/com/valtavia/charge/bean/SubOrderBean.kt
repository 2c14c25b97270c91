package com.valtavia.charge.bean

/**
 * 提现确认
 */
data class SubOrderBean(
    val accountBalance: String = "0.0",
    val actualAmount: String="0.0",
    val orderId: Int =0
)
