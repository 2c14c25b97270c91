/*
 * Tests the order list and order details against orders that order() adds for user 1 as copies of
 * seed order 902 in a chosen state. The tall-screen qualifier keeps many rows laid out, because
 * row() reaches a row through findViewHolderForAdapterPosition. That call gives null for an
 * unbound row, and the !! would then fail. Tests go from the My tab into the list, switch tabs,
 * search by order number, and pay, cancel, remind and confirm receipt. They then check the details
 * buttons for each state, calling the shop, after-sales, deletion, the user's own evaluation and
 * the delivery trace.
 */
package com.valtavia.charge.module.order.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.order.fragment.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.backend.Order

@Config(qualifiers = "w400dp-h4000dp")
class OrderJobTest : AppTest() {


    /** An order of user 1 (a copy of seed order 902, shipped) in [s], newest of all. */
    private fun order(s: Int): Order {
        // A fresh id gives a unique orderNo SOJ<id>. An addTime in 2099 puts these orders ahead of
        // seeded ones, with seconds taken from the id, and confirmTime is cleared.
        val id = state.newId()
        return state.orders.first { it.orderId == 902 }.copy(orderId = id, orderNo = "SOJ$id", orderState = s,
            addTime = "2099-01-01 00:00:%02d".format(id % 60), confirmTime = "").also { state.orders += it }
    }

    /**
     * first throws while no page for that state is attached, which is why callers wrap it in
     * runCatching.
     */
    private fun OrderActivity.page(s: Int) = supportFragmentManager.fragments.filterIsInstance<OrderFragment>().first { it.state == s }

    private fun OrderFragment.row(o: Order): View {
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the order's adapter position by orderId. An order missing from the data gives -1,
        // and the !! then fails.
        return rv.findViewHolderForAdapterPosition(vm.adapter.data.indexOfFirst { it.orderId == o.orderId })!!.itemView
    }

    private fun OrderFragment.stateOf(o: Order) = row(o).findViewById<TextView>(R.id.tvState).text.toString()

    /**
     * Settles first so the snackbar is on screen, then presses its action to confirm.
     */
    private fun snackAction(a: OrderActivity) { settle(); a.findViewById<View>(R.id.snackbar_action).click() }

    @Test
    fun ordersFromMyByTabAndSearchWithPayCancelRemindAndConfirm() {
        loginAs()
        // Two unpaid orders, one to pay and one to cancel, plus one awaiting shipment and one
        // already shipped.
        val (unpaid, toCancel, toShip, shipped) = listOf(101, 101, 102, 103).map { order(it) }
        // The balance before paying, used to check the deduction below.
        val balance = state.users.first { it.userId == 1 }.balance
        while (nextStarted() != null) Unit
        val main = launch<MainActivity>().get()
        main.findViewById<View>(R.id.tvMy).click()
        settle()
        main.findViewById<View>(R.id.llOrader).click()
        settle()
        val act = launch<OrderActivity>(nextStarted()!!).get()
        val all = act.page(0)
        waitUntil { all.vm.adapter.data.any { it.orderId == unpaid.orderId } }
        settle()
        assertEquals("待付款", all.stateOf(unpaid))
        assertEquals(listOf("全部", "待付款", "待发货", "待收货", "待评价", "售后"),
            (0 until 6).map { (act.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(it) as TextView).text.toString() })

        // Every tab in turn, so the 全部 page leaves the pager and comes back (issue 37).
        for (tab in 1..4) {
            act.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(tab).click()
            settle()
        }
        // Page 3 is the 待收货 tab, and every order it lists must be in state 103.
        waitUntil { runCatching { act.page(3).vm.adapter.data.isNotEmpty() }.getOrDefault(false) }
        assertTrue(act.page(3).vm.adapter.data.all { it.orderState == 103 })
        act.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(0).click()
        waitUntil { runCatching { all.vm.adapter.data.any { it.orderId == unpaid.orderId } }.getOrDefault(false) }
        settle()

        val search = act.findViewById<EditText>(R.id.etSearch)
        search.setText(toShip.orderNo)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Searching by orderNo narrows the list to that one order. Clearing the text brings the
        // full list back.
        waitUntil { all.vm.adapter.data.map { it.orderId } == listOf(toShip.orderId) }
        all.row(toShip).findViewById<View>(R.id.tvRemind).click()
        waitUntil { toShip.reminded == 1 }
        search.setText("")
        waitUntil { all.vm.adapter.data.size > 1 }
        settle(700)

        all.row(unpaid).findViewById<View>(R.id.tvPay).click()
        waitUntil { act.shows("余额支付") }
        // In the pay dialog, clPay picks balance payment and tvConfirm pays. The order moves to
        // 102, and the balance drops by actualAmount within 0.001.
        dialogView(R.id.clPay).click()
        settle()
        dialogView(R.id.tvConfirm).click()
        waitUntil { unpaid.orderState == 102 }
        assertEquals(balance - unpaid.actualAmount, state.users.first { it.userId == 1 }.balance, 0.001)
        waitUntil { all.stateOf(unpaid) == "待发货" }
        settle(700)

        // Cancelling needs the snackbar confirmation. The order becomes 100 and its row shows 已取消.
        all.row(toCancel).findViewById<View>(R.id.tvCancel).click()
        snackAction(act)
        waitUntil { toCancel.orderState == 100 }
        waitUntil { all.stateOf(toCancel) == "已取消" }
        settle(700)

        // Confirming receipt also needs the snackbar. The order becomes 104, and its row offers
        // evaluation.
        all.row(shipped).findViewById<View>(R.id.tvConfirm).click()
        snackAction(act)
        waitUntil { shipped.orderState == 104 }
        waitUntil { all.stateOf(shipped) == "待评价" }
        assertEquals(View.VISIBLE, all.row(shipped).findViewById<View>(R.id.tvEvaluate).visibility)
    }

    @Test
    fun detailsShowTheOrderCallTheShopAfterSalesEvaluationAndDelete() {
        loginAs()
        val o = order(104)
        val done = order(105)
        val act = launch<OrderActivity>(intent(OrderActivity::class.java)).get()
        waitUntil { act.page(0).vm.adapter.data.any { it.orderId == o.orderId } }
        settle()
        while (nextStarted() != null) Unit
        act.page(0).row(o).click()
        settle()
        val d = launch<OrderDetailsActivity>(nextStarted()!!).get()
        waitUntil { d.shows("待评价") }
        // Each string doubles as the assertion message, so a failure names the text that is
        // missing.
        listOf("Type-C快充数据线", "x2", "订单编号：", o.orderNo, "顺丰速运", "余额支付", "¥47.8").forEach { assertTrue(it, d.shows(it)) }
        // A state-104 order offers only delete and evaluate; all the other action buttons stay
        // gone.
        listOf(R.id.tvDel, R.id.tvEvaluate).forEach { assertEquals(View.VISIBLE, d.findViewById<View>(it).visibility) }
        listOf(R.id.tvPay, R.id.tvCancel, R.id.tvRemind, R.id.tvConfirm, R.id.tvMyEvaluate).forEach { assertEquals(View.GONE, d.findViewById<View>(it).visibility) }

        // The service button shows the shop's phone number and, once confirmed, starts a dial
        // intent for it.
        d.findViewById<View>(R.id.btnService).click()
        settle()
        assertTrue(d.shows("057188880001"))
        dialogView(R.id.tvConfirm).click()
        settle()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:057188880001", dial.dataString)

        d.findViewById<RecyclerView>(R.id.rvGoods).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAfterSales).click()
        settle()
        val after = nextStarted()!!
        assertEquals(AfterSalesActivity::class.java.name, after.component!!.className)
        assertEquals(o.orderId, after.getIntExtra("orderId", 0))
        // The after-sales intent carries the order id and the goods together with its shop name.
        assertEquals("极速数码专营店", after.getParcelableExtra<GoodsBean>("goods")!!.shopName)

        // Deleting needs the snackbar confirmation. The order is then marked removed, the details
        // screen closes and the list drops the order.
        d.findViewById<View>(R.id.tvDel).click()
        settle()
        d.findViewById<View>(R.id.snackbar_action).click()
        waitUntil { o.removed }
        waitUntil { d.isFinishing }
        waitUntil { act.page(0).vm.adapter.data.none { it.orderId == o.orderId } }

        val d2 = launch<OrderDetailsActivity>(intent(OrderDetailsActivity::class.java).putExtra("orderId", done.orderId)).get()
        waitUntil { d2.shows("已完成") }
        // A finished order in state 105 offers tvMyEvaluate, which opens MyEvaluateActivity for
        // that order.
        d2.findViewById<View>(R.id.tvMyEvaluate).click()
        settle()
        val mine = nextStarted()!!
        assertEquals(MyEvaluateActivity::class.java.name, mine.component!!.className)
        assertEquals(done.orderId, mine.getIntExtra("orderId", 0))
    }

    @Test
    fun deliveryTraceOfAShippedOrder() {
        loginAs()
        val o = order(103)
        val d = launch<OrderDetailsActivity>(intent(OrderDetailsActivity::class.java).putExtra("orderId", o.orderId)).get()
        waitUntil { d.shows("待收货") }
        // A shipped order shows the automatic receipt confirmation note, and tvExpress opens the
        // delivery trace with its carrier, tracking number and events.
        assertTrue(d.shows("自动确认收货"))
        d.findViewById<View>(R.id.tvExpress).click()
        settle()
        val trace = launch<DeliveryActivity>(nextStarted()!!).get()
        waitUntil { trace.shows("快递单号：SF1234567890") }
        assertTrue(trace.shows("配送企业：顺丰速运"))
        assertTrue(trace.shows("顺丰速运已揽收，运单号SF1234567890"))
        assertTrue(trace.shows("快递员正在派件"))
        assertTrue(trace.shows("2025-01-03 16:00:00"))
    }
}
