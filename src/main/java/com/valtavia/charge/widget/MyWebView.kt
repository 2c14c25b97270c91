/*
 * Passes every touch to a GestureDetector and then to the normal WebView handling. On a single
 * tap, the WebView's hit test is read, and for an image the URL in extra goes to the listener. The
 * detector always returns false, so taps on images still behave normally in the page.
 */
package com.valtavia.charge.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

/**
 * WebView that reports the URL of an image the user taps (found by the WebView's hit test).
 */
class MyWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var webViewClickListener: ((String) -> Unit)? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val result = hitTestResult
            // Covers both a plain image and an image inside a link.
            if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // A tap on an image without a URL, or with no listener set, reports nothing.
                result.extra?.let { url -> webViewClickListener?.invoke(url) }
            }
            return false
        }
    })

    fun setOnWebViewClickListener(listener: (url: String) -> Unit) {
        webViewClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
