/*
 * Holds pile, collect and order fields in one flat class; every field has a default, so a partial
 * record still builds.
 */
package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; only isCollect is a var, so it can change after
 * construction.
 */
@Parcelize
data class PileBean(
    val address: String = "",
    val coverUrl: String = "",
    val distance: Double = 0.00,
    val facilityCount: Int = 0,
    var isCollect: Int = 0,
    val locationLat: Double = 0.00,
    val locationLon: Double = 0.00,
    val pileId: Int = 0,
    val pileName: String = "",
    val pileType: Int = 0,
    val useCount: Int = 0,
    val collectId: Int = 0,
    val collectTime: String = "",
    val actualMoney: Double = 0.00,
    val addTime: String = "",
    val facilityName: String = "",
    val orderId: Int = 0,
    val channelType: Int = 0,
    val endTime: String = "",
    val facilityNo: String = "",
    val orderNo: String = "",
    val portNo: String = "",
    val startTime: String = ""
): Parcelable
