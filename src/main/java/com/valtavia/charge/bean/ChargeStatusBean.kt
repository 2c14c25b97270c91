/*
 * Records one charging order's facility, pile, port, timing and state.
 */
package com.valtavia.charge.bean

/**
 * Start time appears twice, as text and as a Long, and state stays a raw Int defaulting to 0.
 */
data class ChargeStatusBean(
    val facilityId: Int = 0,
    val facilityName: String = "",
    val orderId: Int = 0,
    val pileId: Int = 0,
    val pileName: String = "",
    val portId: Int = 0,
    val portNo: String = "",
    val startTime: String = "",
    val startTimeTemp: Long = 0L,
    val state: Int = 0,
    val voltage: String = "",
    val chargeTimeTemp: Long = 0L
)
