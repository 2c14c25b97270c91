/*
 * Gathers view extensions: Glide image loading with a cross-fade and error drawable, an XPopup
 * image viewer, throttled click and text streams tied to a LifecycleOwner, tab-to-pager binding,
 * snackbars on popups, click spans and WebView setup. The Rx helpers return streams that do
 * nothing until the caller subscribes; their life or lifeOnMain wrapper ends the subscription with
 * the owner's lifecycle. The WebView helper installs its client first and then returns the
 * configured settings, so the caller can adjust them further.
 */
package com.valtavia.charge.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.valtavia.charge.R
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.lxj.xpopup.core.BasePopupView
import java.util.concurrent.TimeUnit

/**
 * The error drawable is shown when the request fails, and the cross-fade animates from the
 * previous drawable to the new one.
 */
fun ImageView.load(url: Any? = "", error: Drawable? = null) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions.errorOf(
                error
            )
        )
        .transition(
            DrawableTransitionOptions.with(
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            )
        )
        .into(this)
}

/**
 * An errorId of 0 falls back to R.mipmap.erron, so callers can pass 0 to mean the default.
 */
fun ImageView.load(url: Any, errorId: Int = R.mipmap.erron) {
    load(
        url, ContextCompat.getDrawable(
            this.context, if (errorId == 0) R.mipmap.erron
            else errorId
        )
    )
}

/**
 * Opens a viewer for uri anchored on this view, with ImageLoader doing the loading.
 */
fun ImageView.showDialog(context: Context, uri: Any) = XPopup.Builder(context)
    .asImageViewer(this, uri, false, -1, -1, -1, false, ImageLoader())
    .show()

/**
 * throttleFirst passes the first click in each window and drops the rest; with 600 ms, a double
 * tap yields one event.
 */
fun View.rxSingleClick(owner: LifecycleOwner, duration: Long = 600) =
    this.clicks().throttleFirst(duration, TimeUnit.MILLISECONDS).life(owner)


/**
 * A click repeated within duration ms is ignored by the debouncing listener.
 */
fun View.singleClick(duration: Long = 200, click: (view: View) -> Unit) {
    setOnClickListener(object : ClickUtils.OnDebouncingClickListener(duration) {
        override fun onDebouncingClick(view: View) {
            click(view)
        }
    })
}

/**
 * throttleLast emits only the latest text at the end of each window, so fast typing produces one
 * value per 600 ms on the main thread.
 */
fun EditText.edit(owner: LifecycleOwner, duration: Long = 600) =
    this.textChanges().throttleLast(duration, TimeUnit.MILLISECONDS).lifeOnMain(owner)

/**
 * Editor actions such as the enter key are throttled like clicks, so only the first in each window
 * passes.
 */
fun EditText.enter(owner: LifecycleOwner, duration: Long = 600) =
    this.editorActions().throttleFirst(duration, TimeUnit.MILLISECONDS).lifeOnMain(owner)

/**
 * Both overloads wrap the pager in Delegate with this tab layout; only the pager type differs.
 */
fun DslTabLayout.setViewPager(viewPager: ViewPager) {
    setupViewPager(
        Delegate(
            viewPager = viewPager,
            tabLayout = this
        )
    )
}

fun DslTabLayout.setViewPager(viewPager2: ViewPager2) {
    setupViewPager(
        Delegate(
            viewPager2 = viewPager2,
            tabLayout = this
        )
    )
}

/**
 * Shows the text on the popup view with primary-dark background and white message text.
 */
fun BasePopupView.showSnack(text: String) {
    SnackbarUtils.with(this)
        .setBgColor(ColorUtils.getColor(R.color.colorPrimaryDark))
        .setMessageColor(ColorUtils.getColor(R.color.white))
        .setMessage(text)
        .show()
}

/**
 * The lambda runs with the clicked widget as its receiver. updateDrawState does not call super, so
 * the span gets no link colour or underline, and its background is transparent.
 */
fun SpanUtils.setClickSpan(block: View.() -> Unit): SpanUtils {
    return setClickSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.block()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.bgColor = Color.TRANSPARENT
            ds.isLinearText = false
        }
    })
}

/**
 * Returns the settings after configuring them, so the caller can change more options.
 */
fun WebView.init(): WebSettings {
    webViewClient = object : WebViewClient() {
        // 仅http/https链接在WebView内加载，其余链接拦截
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A request without a URL is treated as handled, so nothing loads.
            val url = request?.url?.toString() ?: return true
            // Only http and https load inside the WebView; any other scheme, such as tel:, returns
            // true and is blocked.
            return if (url.startsWith("http:") || url.startsWith("https:")) {
                false
            } else {
                true
            }
        }
    }

    return settings.apply {
        // 启用JavaScript
        javaScriptEnabled = true
        // Local file access is turned off for pages.
        allowFileAccess = false
        // 设置可以支持缩放
        setSupportZoom(true)

        // 设置缓存
        cacheMode = WebSettings.LOAD_NO_CACHE
        // 启用DOM存储
        domStorageEnabled = true
        // 允许加载网络图片
        blockNetworkImage = false

        // 设置启用地理定位
        setGeolocationEnabled(true)

        // 设置适应屏幕
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // 使用宽视口
        useWideViewPort = true
        // 是否使用预览模式加载界面
        loadWithOverviewMode = true
        // 设置是否出现缩放工具（缩放按钮）
        builtInZoomControls = true
        // 隐藏缩放控件
        displayZoomControls = false
        // 设置文本缩放百分比
        textZoom = 100

        //https页面不加载http内容
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }
}
