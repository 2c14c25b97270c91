// Stand-in for XPopup (com.lxj.xpopup): full-window image viewer; a tap closes it.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader

class ImageViewerPopupView(
    context: Context,
    private val url: Any,
    private val imageLoader: XPopupImageLoader
) : BasePopupView(context) {
    private val imageView = ImageView(context)

    override fun initPopupContent() {
        if (imageView.parent != null) return
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setBackgroundColor(Color.BLACK)
        imageView.setOnClickListener { dismiss() }
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        addView(imageView, LayoutParams(match, match))
        imageLoader.loadImage(0, url, imageView)
    }

    override fun popupContentView(): View = imageView
}
