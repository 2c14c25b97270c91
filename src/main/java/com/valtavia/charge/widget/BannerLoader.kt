/*
 * Supplies the image string that a banner page loads into its view.
 */
package com.valtavia.charge.widget

interface BannerLoader {
    fun getImageLoader():String
}
