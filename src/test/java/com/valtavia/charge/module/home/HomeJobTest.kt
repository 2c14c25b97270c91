/*
 * Checks MainActivity's home tab for a logged-in user on a tall screen. It first checks the
 * content drawn from the stub backend: the located street, banner, messages and a nearby shop with
 * one of its first-level classify names. It then taps the shortcuts in turn: the service phone
 * (dial dialog, then an ACTION_DIAL intent), the operation page (WebViewActivity with `Api.steps`)
 * and the power-station entry. Finally, after a logout, the repair shortcut must lead to
 * LoginActivity. Location permissions and the `isopen` preference are set before launch, because
 * the activity reads them as it starts.
 */
package com.valtavia.charge.module.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.charge.ui.activity.NearChargeActivity
import com.valtavia.charge.module.login.LoginActivity
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tall screen, so the shop rows sit under the banner and shortcuts without scrolling. */
@Config(qualifiers = "w360dp-h1400dp")
class HomeJobTest : AppTest() {

    @Test
    fun homeShowsBannerMessagesNearbyShopsAndItsShortcuts() {
        loginAs()
        // Permissions are granted before the activity exists, so any location request made during
        // launch already has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // `commit` writes synchronously, so the value is stored before MainActivity is launched on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("ISOPEN", 0).edit().putInt("isopen", 0).commit()
        val main = launch<MainActivity>().get()
        // Seeing the shop name means the nearby-shop request has returned; the rest of the home
        // content is checked after that.
        waitUntil { main.shows("极速数码专营店") }
        val texts = screenTexts(main)
        assertTrue(texts.contains("文三路"))
        assertTrue(main.shows("新用户专享") && main.shows("系统维护通知"))
        val shop = state.shops.first { it.shopName == "极速数码专营店" }
        // The shop's level-1 classify name must appear on screen alongside the shop.
        state.goodsClassifies.first { it.shopId == shop.shopId && it.level == 1 }.let { assertTrue(main.shows(it.classifyName)) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.banner).visibility)

        main.findViewById<View>(R.id.ivService).click()
        waitUntil { main.shows("确认拨打客服电话") }
        assertTrue(main.shows(state.settings.serviceTel))
        latestDialog()!!.findViewById<TextView>(R.id.tvConfirm).click()
        settle()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number dialled must be the one from the stub's settings, not a fixed value.
        assertEquals("tel:" + state.settings.serviceTel, dial.dataString)

        main.findViewById<View>(R.id.ivOperation).click()
        // The operation shortcut must open WebViewActivity with `Api.steps` passed as the `url`
        // extra.
        nextStarted()!!.let { assertEquals(WebViewActivity::class.java.name, it.component!!.className); assertEquals(Api.steps, it.getStringExtra("url")) }
        main.findViewById<View>(R.id.llPowerStation).click()
        assertEquals(NearChargeActivity::class.java.name, nextStarted()!!.component!!.className)

        // Logging out on the same MainActivity instance shows that the repair shortcut checks the
        // session at the time it is tapped.
        UserUtils.logout()
        main.findViewById<View>(R.id.llRepair).click()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
