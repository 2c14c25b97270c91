/*
 * Carries one banner's ids and picture URL for BannerLoader.
 */
package com.valtavia.charge.bean

import com.valtavia.charge.widget.BannerLoader

data class BannerBean(
    val bannerId: Int = 0,
    val picUrl: String = "",
    var relevanceId: Int = 0,
    val relevanceType: Int = 0
) : BannerLoader {
    /**
     * Returns picUrl as-is, which is empty when it was omitted.
     */
    override fun getImageLoader(): String {
        return picUrl
    }
}
