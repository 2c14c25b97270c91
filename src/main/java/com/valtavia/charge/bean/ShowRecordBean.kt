/*
 * Holds one deposit record's audit state, id, amount and time.
 */
package com.valtavia.charge.bean

class ShowRecordBean(
    val auditState: Int= 0,
    val depositId: Int = 0,
    val depositMoney: Double = 0.0,
    val depositTime: String = "",
)
