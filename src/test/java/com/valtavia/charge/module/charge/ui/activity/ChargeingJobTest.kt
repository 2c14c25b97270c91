/*
 * Tests the charging screen and the fault report that can be opened from it. charging() logs in
 * and creates and pays an order for port 7012 by calling the backend directly, so each test starts
 * with one running charge. The tests move state.clockShift to make the charge look older and
 * restore it in finally, because the backend state is shared. The polling test swaps the Rx
 * computation scheduler for a TestScheduler, so the polling interval moves only when the test
 * advances it. The repair test goes through the image picker, using both the camera and the
 * gallery, and checks the stored report and its uploads.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.galrevik.picturepicker.ui.MuchDialog
import com.valtavia.charge.R
import com.galrevik.picturepicker.R as PickerR
import com.valtavia.charge.utils.UserUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stubs.backend.ChargeOrder
import java.util.concurrent.TimeUnit

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargeingJobTest : AppTest() {

    /** User 1 pays a charge on pile 1, facility 701, port 7012 (package [mode]) by balance, as ChargePayActivity does. */
    private fun charging(mode: Int = 602): ChargeOrder {
        // Earlier running charges are set to state 2, so state.chargeOrders.last() below is the
        // order this call creates.
        state.chargeOrders.filter { it.state == 1 }.forEach { it.state = 2 }
        loginAs()
        call("api/facility/subOrder", """{"facilityId":701,"pileId":1,"modeId":$mode,"portId":7012,"couponId":"","coupUserType":""}""", UserUtils.getToken())
        val c = state.chargeOrders.last()
        // channelType 3 is sent with the balance payment request, and the order is returned for
        // later state checks.
        call("api/facility/payByBalance", """{"orderId":${c.orderId},"channelType":3}""", UserUtils.getToken())
        return c
    }

    @Test
    fun showsTheChargeAndStopEndsIt() {
        val c = charging()
        // Moves the backend clock 30 minutes ahead, so the charge shows 已充时间:30分; finally moves it
        // back even if an assertion fails.
        state.clockShift += 30 * 60_000L
        try {
            val act = launch<ChargeingActivity>(intent(ChargeingActivity::class.java)).get()
            waitUntil { act.shows("已充时间:30分") }
            assertTrue(act.shows("西湖文化广场充电站1号桩2号充电口") && act.shows("当前电压:220V"))
            act.findViewById<View>(R.id.btnStop).click()
            assertTrue(act.shows("要结束充电吗"))
            // Confirming is done with the snackbar's action button, since the stop question is
            // shown in a snackbar.
            act.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            waitUntil { act.shows("您还没有开始充电！") }
            assertEquals(2, c.state)
            assertFalse(act.shows("已充时间"))
        } finally {
            state.clockShift -= 30 * 60_000L
        }
    }

    @Test
    fun pollingEveryTenSecondsStopsOnStateTwo() {
        val clock = TestScheduler()
        // From here every computation-scheduler timer uses this TestScheduler, so the poll runs
        // only when advanceTimeBy is called; reset() in finally puts the default back.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val c = charging(601)
        try {
            val act = launch<ChargeingActivity>(intent(ChargeingActivity::class.java)).get()
            waitUntil { act.shows("已充时间") }
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            settle(800)
            // After the first 10 seconds the poll has run once and the subscription is still live,
            // because the charge is still running.
            assertFalse(act.subscribe!!.isDisposed)
            assertTrue(act.shows("已充时间"))
            state.clockShift += 61 * 60_000L
            // The clock is moved 61 minutes while only 9 of the next 10 seconds pass, so no poll
            // has run yet and the order is still in state 1.
            clock.advanceTimeBy(9, TimeUnit.SECONDS)
            settle(500)
            assertEquals(1, c.state)
            // The tenth second fires the next poll, which sees state 2 and is expected to dispose
            // the subscription.
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            waitUntil { act.shows("您还没有开始充电！") }
            assertEquals(2, c.state)
            assertTrue(act.subscribe!!.isDisposed)
        } finally {
            state.clockShift -= 61 * 60_000L
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun closedBeforeTheStatusArrivesItStartsNoPolling() {
        charging()
        // Create and teardown both happen while the state monitor is held, so any backend code
        // synchronized on state waits until the activity is destroyed.
        val act = synchronized(state) { launch<ChargeingActivity>(intent(ChargeingActivity::class.java)).apply { pause().stop().destroy() }.get() }
        settle(800)
        // A null subscribe shows that polling never started after a late status response.
        assertEquals(null, act.subscribe)
    }

    @Test
    fun faultReportFromTheChargeIsPublishedWithACameraAndAGalleryPhoto() {
        charging()
        val charge = launch<ChargeingActivity>(intent(ChargeingActivity::class.java)).get()
        waitUntil { charge.shows("已充时间") }
        charge.findViewById<View>(R.id.btnRepair).click()
        val act = launch<RepairActivity>(nextStarted()!!).get()
        waitUntil { act.shows("充电口损坏") }
        assertTrue(act.shows("西湖文化广场充电站1号桩2号充电口"))
        val types = act.findViewById<RecyclerView>(R.id.rvType)
        types.row(0).click()
        types.row(1).click()
        act.findViewById<View>(R.id.btnConfirm).click()
        // Choosing types without any photo is blocked with a hint before anything is sent.
        assertTrue(act.shows("请至少上传一张图片"))
        // gallery() provides one picture, which the picker later lists next to the camera tile.
        val picked = gallery("Camera" to 100L).single()
        act.findViewById<RecyclerView>(R.id.rvSelect).row(0, R.id.ivAdd).click()
        // The picker is a fragment tagged much, and its grid is used only once that fragment's
        // view exists.
        waitUntil { act.supportFragmentManager.findFragmentByTag("much")?.view != null }
        val much = act.supportFragmentManager.findFragmentByTag("much") as MuchDialog
        val grid = much.requireView().findViewById<RecyclerView>(PickerR.id.recyclerView)
        waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        grid.row(0, PickerR.id.camera).performClick()
        val shot = cameraShoots(act)
        // Three items means the camera tile plus the two photos; row 2 must also be bound before
        // it is clicked.
        waitUntil { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null }
        for (uri in listOf(shot, picked)) {
            // The search starts at row 1 to skip the camera tile and finds each uri's row, so the
            // selection order is camera shot then gallery picture.
            val row = (1 until grid.adapter!!.itemCount).first { (grid.adapter as MuchDialog.MuchAdapter).getItem(it) == uri }
            grid.row(row, PickerR.id.tvCount).click()
        }
        much.requireView().findViewById<View>(PickerR.id.tvConfirm).click()
        // The adapter keeps photos in the order they were ticked.
        assertEquals(listOf(shot, picked), act.selectAda.imageData)
        act.findViewById<EditText>(R.id.etEvaluate).setText("插上后没有反应")
        val (repairs, uploads) = state.repairs.size to state.uploads.size
        act.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { act.isFinishing }
        val r = state.repairs.drop(repairs).single()
        assertEquals(listOf(1, 701, 7012), listOf(r.pileId, r.facilityId, r.portId))
        // The two chosen types are stored joined with a comma.
        assertEquals("无法充电,充电口损坏", r.maintainType)
        assertEquals("插上后没有反应", r.maintainDesc)
        assertEquals(uploads + 2, state.uploads.size)
        // Each picture path's last segment is a key in state.uploads, and both uploads must be
        // non-empty.
        assertEquals(2, r.pics.count { state.uploads[it.substringAfterLast('/')]!!.bytes.isNotEmpty() })
    }
}
