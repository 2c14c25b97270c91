/*
 * Holds an activity id and two amounts kept as strings, each defaulting to "0.0".
 */
package com.valtavia.charge.bean

data class Surplus(
    val activityId: Int =0,
    val chargeAmount: String="0.0",
    val sendAmount: String="0.0"
)
