/*
 * Immutable holder of a banner list and two strings, each defaulting empty.
 */
package com.valtavia.charge.bean

data class HomeBean(
    val bannerList: List<BannerBean> =ArrayList(),
    val serviceTel: String = "",
    val stepsUrl: String = "",
)
