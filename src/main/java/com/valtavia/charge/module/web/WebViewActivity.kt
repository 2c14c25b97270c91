/*
 * Shows a URL in a WebView with a toolbar title and a progress bar. jump() packs url and title
 * into the Intent, and onCreate reads them lazily. onCreate sets the title, then initView
 * configures the WebView and attaches a chrome client that drives the progress bar. The client
 * also fills the title from the page when none was passed, and the URL is then loaded. Back
 * presses walk the WebView history before closing.
 */
package com.valtavia.charge.module.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityWebViewBinding
import com.valtavia.charge.utils.init
import com.blankj.utilcode.util.LogUtils

class WebViewActivity : ViewActivity<ActivityWebViewBinding>() {

    /**
     * A missing extra becomes an empty string, which is then passed to loadUrl.
     */
    val url: String by lazy { intent.getStringExtra("url") ?: "" }
    /**
     * This stays null only when the extra is absent; jump() always puts a title, defaulting to "".
     */
    val titleExtra: String? by lazy { intent.getStringExtra("title") }

    companion object {
        fun jump(context: Context, url: String, title: String = "") {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle(titleExtra ?: "")
        initView()
        LogUtils.e("url-->${url}")
    }

    private fun initView() {
        binding.webView.apply {
            init()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    super.onProgressChanged(view, progress)
                    binding.progressbar.apply {
                        // Below 99 the bar is shown and tracks progress; at 99 or 100 it is
                        // hidden, and the visibility checks skip redundant sets.
                        if (progress < 99) {
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                            }
                            setProgress(progress) // 更新进度
                        } else if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The page title replaces the toolbar text only when the passed title is null
                    // or blank, e.g. jump(context, url) with the default "".
                    if (titleExtra == null || titleExtra.isNullOrBlank()) {
                        binding.toolbar.tvTitle.text = title
                    }
                }
            }
            // Qualified with the activity so it reads the activity's url, not the WebView's own
            // url property.
            loadUrl(this@WebViewActivity.url)
        }
    }

    // 监听返回键
    override fun onBackPressed() {
        // Goes back in web history while possible; only when there is no earlier page does back
        // close the activity.
        when {
            binding.webView.canGoBack() -> {
                binding.webView.goBack() // 返回上一页
            }
            else -> {
                super.onBackPressed() // 关闭页面
            }
        }
    }
}
