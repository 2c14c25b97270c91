/*
 * The simplest BannerLoader: it returns the string given to its constructor unchanged.
 */
package com.valtavia.charge.widget

class StringLoader(val loader: String) : BannerLoader {

    override fun getImageLoader(): String = loader
}
