/*
 * Holds one mode's numeric settings and its money amount; every field defaults to zero.
 */
package com.valtavia.charge.bean

data class ModeBean(
        val degree: Int = 0,
        val duration: Int = 0,
        val modeId: Int = 0,
        val money: Double = 0.0,
        val power: Int = 0
)
