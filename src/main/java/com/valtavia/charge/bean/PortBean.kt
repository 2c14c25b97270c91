/*
 * Holds one port's id, number and state, each defaulting to 0.
 */
package com.valtavia.charge.bean

data class PortBean(
    val portId : Int = 0,
    val portNo : Int = 0,
    val state  : Int = 0
)
