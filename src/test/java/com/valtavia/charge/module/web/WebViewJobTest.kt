/*
 * Follows the link in the login screen's explanation text to the user agreement page. It then
 * checks the web screen's title, loaded url and mixed content setting.
 */
package com.valtavia.charge.module.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.valtavia.charge.R
import com.tencent.mmkv.MMKV
import com.valtavia.charge.AppTest
import com.valtavia.charge.module.login.LoginActivity
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.net.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewJobTest : AppTest() {

    @Test
    fun loginsProtocolLinkLoadsTheProtocolPage() {
        // Stores false under the key first in the app's MMKV store before the main screen
        // launches.
        MMKV.mmkvWithID("app").encode("first", false)
        val main = launch<MainActivity>().get()
        main.binding.tvMy.performClick()
        settle()
        val login = launch<LoginActivity>(nextStarted()).get()
        val explain = login.findViewById<TextView>(R.id.tvExplain)
        (explain.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(explain) }
        val web = launch<WebViewActivity>(nextStarted()).get()
        assertTrue(web.shows("用户协议"))
        val view = web.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the last url passed to loadUrl.
        assertEquals(Api.protocol, shadowOf(view).lastLoadedUrl)
        // The web view must refuse mixed http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)
    }
}
