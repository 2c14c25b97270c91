/*
 * Covers the consent dialog StartActivity shows on first run. Agreeing stores false under `first`
 * in the `app` MMKV store, starts MainActivity and finishes. Declining finishes without writing,
 * so the key keeps its default of true. The two clickable spans in the dialog message open the
 * protocol page and the privacy page in WebViewActivity.
 */
package com.valtavia.charge.module.main

import android.text.style.ClickableSpan
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.text.Spanned

class StartJobTest : AppTest() {

    @Test
    fun agreeingSavesConsentAndOpensTheHomeTab() {
        val start = launch<StartActivity>().get()
        waitUntil { start.shows("用户协议") }
        val dialog = latestDialog()!!.window!!.decorView
        dialog.findViewById<TextView>(R.id.tvConfirm).performClick()
        settle(400)
        // `decodeBool` falls back to true, so false can only come from a value written on
        // agreeing.
        assertFalse(MMKV.mmkvWithID("app").decodeBool("first", true))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun decliningFinishesAndAsksAgainNextTime() {
        val start = launch<StartActivity>().get()
        waitUntil { start.shows("用户协议") }
        latestDialog()!!.window!!.decorView.findViewById<TextView>(R.id.tvCancle).performClick()
        settle()
        assertTrue(start.isFinishing)
        // True here means the key is absent or true, so the dialog appears on the next launch.
        assertTrue(MMKV.mmkvWithID("app").decodeBool("first", true))
    }

    @Test
    fun policyLinksOpenTheProtocolAndPrivacyPages() {
        val start = launch<StartActivity>().get()
        waitUntil { start.shows("用户协议") }
        val message = latestDialog()!!.window!!.decorView.findViewById<TextView>(R.id.tvMessage)
        // The message is expected to hold at least two clickable spans: the protocol link first
        // and the privacy link second.
        val spans = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Calls `onClick` directly, skipping touch hit-testing on the text.
        spans[0].onClick(message)
        assertEquals(Api.protocol, nextStarted()!!.getStringExtra("url"))
        spans[1].onClick(message)
        val privacy = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals(Api.privacy, privacy.getStringExtra("url"))
    }
}
