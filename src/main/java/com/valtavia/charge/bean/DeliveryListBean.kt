/*
 * One shipment tracking event, with its text, status and time as strings.
 */
package com.valtavia.charge.bean

data class DeliveryListBean(
    val context:String="",
    val status:String="",
    val time:String=""
)
