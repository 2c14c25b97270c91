/*
 * Tests MainActivity's shell around the tabs. `openMain` presets consent and launches
 * StartActivity, then launches MainActivity from the intent it starts. The first test handles the
 * location prompt and checks that the cart and QR entries send a logged-out user to LoginActivity.
 * After login, it checks tab switching, the QR scanner and switching through the `homeIndex`
 * event. The other tests check that two requests failing on a lost session log out and post a
 * single return to the home tab, and that only two back presses within the exit window finish the
 * activity.
 */
package com.valtavia.charge.module.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.valtavia.charge.AppTest
import com.valtavia.charge.module.charge.ui.activity.QrCodeActivity
import com.valtavia.charge.module.login.LoginActivity
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainJobTest : AppTest() {

    /** MainActivity as StartActivity opens it once the policy was agreed to. */
    private fun openMain(): MainActivity {
        // With `first` set to false, StartActivity skips the consent dialog and starts
        // MainActivity, whose intent is read next.
        MMKV.mmkvWithID("app").encode("first", false)
        launch<StartActivity>()
        return launch<MainActivity>(nextStarted()).get()
    }

    @Test
    fun shellLocatesSwitchesTabsAndAsksForLogin() {
        val main = openMain()
        assertTrue(main.shows("位置权限使用说明"))
        // Permissions are granted before the prompt is confirmed, so the location request that
        // follows succeeds and the street appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.shows("文三路") }

        main.binding.tvCart.performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        // The cart tap must leave the shown tab at index 0 while it sends the user to login.
        assertEquals(0, main.showIndex)
        main.binding.ivQrcode.performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // Logs in without relaunching, so the same MainActivity must pick up the session on the
        // next taps.
        loginAs()
        main.binding.tvMy.performClick()
        settle()
        assertEquals(3, main.showIndex)
        // `fragment` is indexed like `showIndex`: index 3 is shown and the home fragment at 0 is
        // hidden.
        assertTrue(main.fragment[3].isVisible && !main.fragment[0].isVisible)
        settle(700)
        main.binding.ivQrcode.performClick()
        settle()
        assertEquals(QrCodeActivity::class.java.name, nextStarted()!!.component!!.className)
        // Posting 1 to `homeIndex` must switch the tab from outside the activity.
        LiveEventBus.get("homeIndex", Int::class.java).post(1)
        settle()
        assertEquals(1, main.showIndex)
        assertTrue(main.fragment[1].isVisible)
    }

    @Test
    fun a401LogsOutOnceAndReturnsHome() {
        val main = openMain()
        loginAs()
        main.binding.tvMy.performClick()
        settle()
        assertEquals(3, main.showIndex)
        val posts = mutableListOf<Int>()
        // `observeForever` records every post, including ones made while no lifecycle owner is
        // active.
        LiveEventBus.get("homeIndex", Int::class.java).observeForever { posts += it }
        // Clearing the stub's tokens invalidates the session, so the next request is rejected.
        state.tokens.clear()
        // Two failing requests are fired back to back; expecting exactly one post of 0 shows that
        // the logout path runs once.
        repeat(2) { main.vm.homeMsg() }
        // A real sleep gives the requests, which run off the main thread, time to fail before the
        // looper-based wait.
        Thread.sleep(800)
        waitUntil { !UserUtils.isLogin() && main.showIndex == 0 }
        settle()
        assertEquals(listOf(0), posts)
    }

    @Test
    fun backTwiceWithinThreeSecondsExits() {
        val main = openMain()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // 3100 ms of real time is past the three-second window, so the second press starts a new
        // window instead of exiting, and the third press finishes the activity.
        Thread.sleep(3100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
