/*
 * Holds share text, icon, link and promo values; each defaults to an empty string.
 */
package com.valtavia.charge.bean

data class ShareBean(
    val appName: String ="",
    val context: String ="",
    val iconUrl: String ="",
    val linkUrl: String ="",
    val promoCode: String ="",
    val promoId: String ="",
    val title:String ="",
)
