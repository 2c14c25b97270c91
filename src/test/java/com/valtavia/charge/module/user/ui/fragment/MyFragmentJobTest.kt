/*
 * Tests the My tab in both login states. While logged out, tapping it starts the login screen.
 * Once logged in, the tab shows the backend user's nickname, promo code and region, a refresh
 * reloads the profile into both the screen and the local store, and every row starts its own
 * screen. Web rows are also checked for the title and url they pass.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.address.AddressActivity
import com.valtavia.charge.module.charge.ui.activity.ChargeListActivity
import com.valtavia.charge.module.join.JoinActivity
import com.valtavia.charge.module.login.LoginActivity
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.order.activity.OrderActivity
import com.valtavia.charge.module.user.ui.activity.*
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MyFragmentJobTest : AppTest() {

    @Test
    fun myTabNeedsLoginShowsTheUserRefreshesAndOpensEachRow() {
        launch<MainActivity>().get().findViewById<View>(R.id.tvMy).performClick()
        settle()
        // While logged out, the tab tap is answered by starting the login screen.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        loginAs()
        val main = launch<MainActivity>().get()
        // Taps the tab's icon this time, where the earlier check used the label.
        main.findViewById<View>(R.id.ivMy).performClick()
        settle(700)
        val my = main.supportFragmentManager.fragments.first { it is MyFragment }
        assertTrue(my.isVisible)
        val me = state.users.first { it.userId == 1 }
        // The region is shown as province, city and district joined with no separator.
        assertTrue(main.shows(me.nickName) && main.shows(me.promoCode) && main.shows(me.province + me.city + me.district))

        val old = me.nickName
        // Renames the backend user, so only a real reload can show the new name; the finally block
        // restores it.
        me.nickName = "刷新后的昵称"
        try {
            my.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            waitUntil { main.shows("刷新后的昵称") }
            assertEquals("刷新后的昵称", UserUtils.getUserInfo()!!.nickName)
        } finally {
            me.nickName = old
        }

        // Pairs each row id with the activity its click must start. Both llSetting and tvUserName
        // lead to SettingActivity, and the last three rows lead to WebViewActivity.
        val rows = listOf(
            R.id.llWallet to WalletActivity::class.java, R.id.llOrader to OrderActivity::class.java,
            R.id.llCollection to CollectionActivity::class.java, R.id.llWelfare to WelfareActivity::class.java,
            R.id.llInvitation to InvitationActivity::class.java, R.id.llCharge to ChargeListActivity::class.java,
            R.id.llJoin to JoinActivity::class.java, R.id.llAddress to AddressActivity::class.java,
            R.id.llSetting to SettingActivity::class.java, R.id.tvUserName to SettingActivity::class.java,
            R.id.llAbout to WebViewActivity::class.java, R.id.llPrivacy to WebViewActivity::class.java,
            R.id.llProtocol to WebViewActivity::class.java
        )
        val urls = mutableListOf<Pair<String?, String?>>()
        for ((id, cls) in rows) {
            rearmClicks()
            my.requireView().findViewById<View>(id).performClick()
            // nextStarted may return null, and a row that starts nothing then fails as a null
            // class name.
            val started = nextStarted()
            assertEquals(cls.name, started?.component?.className)
            // For web rows, the title and url extras are collected in row order.
            if (cls == WebViewActivity::class.java) urls += started?.getStringExtra("title") to started?.getStringExtra("url")
        }
        // The three web rows must pass these titles with Api.about, Api.privacy and Api.protocol,
        // in that order.
        assertEquals(listOf("关于我们" to Api.about, "隐私政策" to Api.privacy, "用户协议" to Api.protocol), urls)
    }
}
