/*
 * Immutable data holder for a cooperation record with URL, reason-text, contact, type and status
 * fields.
 */
package com.valtavia.charge.bean

/**
 * All properties have defaults of zero or empty, so it can be built with no arguments.
 */
data class CooperationBean(
    val id: Long = 0,
    val urlLicence: String = "",
    val urlId: String = "",
    val urlShop: String = "",
    val txtReason1: String = "",
    val txtReason2: String = "",
    val urlContract: String = "",
    val address: String = "",
    val contactName: String = "",
    val phone: String = "",
    val type: Int = 0,
    val status: Int = 0,
)
