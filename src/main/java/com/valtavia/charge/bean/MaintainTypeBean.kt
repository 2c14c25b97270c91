/*
 * Pairs a type id with its description; both fields default to zero or empty.
 */
package com.valtavia.charge.bean

data class MaintainTypeBean(
        val typeDesc: String = "",
        val typeId: Int = 0
)
