/*
 * Drives the repair history and charge record lists end to end against the stub backend state.
 * Each test first tops up user 1's rows so twelve exist, launches the list, and waits for a first
 * page of exactly ten rows. It then triggers load-more and waits for twelve. Finally it follows
 * one action out of the list: confirming the service-phone dialog, which must start a dial intent,
 * or opening the newest charge record's detail page. `loadMore` only works when the list's adapter
 * is a `BaseQuickAdapter` with its load-more module enabled.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.user.ui.fragment.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.backend.ChargeOrder
import stubs.backend.Repair

class RecordsJobTest : AppTest() {

    /**
     * Reads the adapter's item count; the `!!` throws if the RecyclerView has no adapter yet.
     */
    private fun RecyclerView.rows() = adapter!!.itemCount

    /** The list's load-more, as scrolling to its end sets it off. */
    private fun loadMore(rv: RecyclerView) {
        (rv.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreToLoading()
        // Waits after `loadMoreToLoading` so the page request it starts can come back before
        // callers check the row count.
        settle(800)
    }

    @Test
    fun repairHistoryPagesAndCallsTheServicePhone() {
        loginAs()
        // Counts user 1's existing repairs so the loop below adds only enough to reach twelve; if
        // there are already more, `repeat` gets a negative count and runs zero times.
        val mine = state.repairs.count { it.userId == 1 }
        // Only the first added repair gets state 2 and the rest get 1; the day digit cycles
        // through `it % 9 + 1`, so `it` = 10 gives day 2.
        repeat(12 - mine) { state.repairs += Repair(state.newId(), 1, 2, 711, 7111, "扫码无反应", "", listOf(), if (it == 0) 2 else 1, "2025-03-0${it % 9 + 1} 10:00:00") }
        val act = launch<RepairListActivity>(intent(RepairListActivity::class.java)).get()
        val rv = act.findViewById<RecyclerView>(R.id.rvRepair)
        // Exactly ten rows means only the first page has loaded, since twelve rows exist.
        waitUntil { act.adaRep.data.size == 10 }
        assertTrue(act.shows("文三路小区充电棚A1桩1号充电口") && act.shows("报修原因：扫码无反应") && act.shows("当前状态：处理中"))
        loadMore(rv)
        // The second page must bring in the remaining two rows.
        waitUntil { act.adaRep.data.size == 12 }
        act.findViewById<View>(R.id.llShowDialog).performClick()
        settle(500)
        // Advances the main looper clock by 300 ms so delayed posts, such as showing the dialog,
        // run before its texts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(act.shows("确认拨打客服电话") && act.shows("4000000000"))
        // The confirm button belongs to the dialog's window, not the activity's views, so it is
        // looked up through the dialog's decor view.
        latestDialog()!!.window!!.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        settle(500)
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.data.toString())
    }

    @Test
    fun chargeRecordsPageAndOpenOneRecord() {
        loginAs()
        // Only user 1's orders with state 1 or 2 are counted; the same filter picks the newest
        // order further down.
        val mine = state.chargeOrders.count { it.userId == 1 && it.state in 1..2 }
        repeat(maxOf(0, 12 - mine)) {
            // Start times are one hour (3,600,000 ms) apart from a fixed base, and each order
            // lasts 30 minutes; for example, `it` = 2 starts 7,200,000 ms after the base.
            val start = 1_735_000_000_000L + it * 3_600_000L
            // `3 - it % 2` alternates the state: 3 for even `it`, 2 for odd `it`.
            state.chargeOrders += ChargeOrder(state.newId(), "CO2025$it", 1, 2, 711, 7111, 611, 0, 1.5, 1.5, 2, 3 - it % 2, "2025-01-01 10:00:00", start, start + 1_800_000L)
        }
        val main = launch<MainActivity>().get()
        settle(500)
        // Opens the list through the My tab's charge entry, so the intent under test is the one
        // the app builds.
        main.supportFragmentManager.fragments.first { it is MyFragment }.requireView().findViewById<View>(R.id.llCharge).performClick()
        settle(300)
        // Skips other intents started while MainActivity launched; `first` throws
        // NoSuchElementException if no started intent targets ChargeListActivity.
        val list = generateSequence { nextStarted() }.first { it.component?.className == ChargeListActivity::class.java.name }
        val act = launch<ChargeListActivity>(list).get()
        val rv = act.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { act.adapter.data.size == 10 }
        loadMore(rv)
        waitUntil { act.adapter.data.size == 12 }
        // The order with the largest `startMillis` is expected at adapter position 0, which is
        // clicked below.
        val newest = state.chargeOrders.filter { it.userId == 1 && it.state in 1..2 }.maxByOrNull { it.startMillis }!!
        assertTrue(act.shows(newest.addTime) && act.shows("${newest.actualMoney}元"))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = nextStarted()!!
        // A default of 0 is returned when the row's intent carries no `orderId` extra.
        assertEquals(newest.orderId, open.getIntExtra("orderId", 0))
        val detail = launch<ChargeRecordDetailsActivity>(open).get()
        waitUntil { detail.shows(newest.orderNo) }
        // `channelType` 2 selects one payment label and any other value selects the other; the
        // amount follows the label.
        val pay = (if (newest.channelType == 2) "微信" else "余额") + "扫码${newest.actualMoney}元"
        assertTrue(detail.shows(pay) && detail.shows(state.piles.first { it.pileId == newest.pileId }.address))
    }
}
