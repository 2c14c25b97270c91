/*
 * Bundles a facility and pile's banners, WelfareBean coupons, modes, ports and prompt text.
 */
package com.valtavia.charge.bean

/**
 * Every list defaults to a new empty ArrayList, so iterating never needs null checks.
 */
data class ChargePayBean(
    val bannerList: MutableList<BannerBean> = arrayListOf(),
    val couponList: MutableList<WelfareBean> = arrayListOf(),
    val facilityId: Int = 0,
    val facilityName: String = "",
    val modeList: MutableList<ModeBean> = arrayListOf(),
    val modeType: Int = 0,
    val pileId: Int = 0,
    val portList: MutableList<PortBean> = arrayListOf(),
    val warmPrompt: String = ""
)
