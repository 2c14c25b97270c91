/*
 * Holds one shipment's carrier, tracking number, state and list of tracking events.
 */
package com.valtavia.charge.bean

data class DeliveryBean(
    val expressCompany:String = "",
    val expressNo:String = "",
    val state:String = "",
    val trackList:List<DeliveryListBean> = mutableListOf()
)
