/*
 * Covers the charge pay screen from a scanned facility through to the payment outcome. open() sets
 * earlier running orders to state 2 and logs in. It fetches the scan data by calling the backend
 * directly and starts ChargePayActivity with that JSON in the facilityNo extra, the way the
 * scanner screen would. One test picks a port, mode and coupon and pays by balance, then checks
 * the new order, the balance charged and the coupon state. The other submits WeChat, Alipay and
 * then cancel, and checks the order states and pay requests those leave behind.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.ChargePayBean
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ChargePayJobTest : AppTest() {

    /** Opens the pay screen as QrCodeActivity does: the scanned facility as ChargePayBean JSON in "facilityNo". */
    private fun open(no: String = "10010001"): ChargePayActivity {
        // Any order still in state 1 is set to 2 first, so charges from earlier tests don't stay
        // open when this facility is scanned.
        state.chargeOrders.filter { it.state == 1 }.forEach { it.state = 2 }
        loginAs()
        // Only the data member of the scan response is kept, and it is parsed into ChargePayBean
        // and turned back into JSON, which is the form the screen reads.
        val data = JsonParser.parseString(call("api/facility/scan", """{"facilityNo":"$no"}""", UserUtils.getToken())).asJsonObject["data"].toString()
        val bean = GsonUtils.fromJson(data, ChargePayBean::class.java)
        val act = launch<ChargePayActivity>(intent(ChargePayActivity::class.java).putExtra("facilityNo", GsonUtils.toJson(bean))).get()
        settle()
        return act
    }

    private fun payDialog() = latestDialog()!!.window!!.decorView

    @Test
    fun balancePayStartsTheChargeWithTheChosenCoupon() {
        val act = open()
        val (balance, orders) = state.users[0].balance to state.chargeOrders.size
        val rvPort = act.findViewById<RecyclerView>(R.id.rvPort)
        rvPort.row(2).click()
        // Port row 2 is refused with a hint to choose another port, so the test picks row 1
        // afterwards.
        assertTrue(act.shows("请选择其他充电口"))
        rvPort.row(1).click()
        act.findViewById<RecyclerView>(R.id.rvMode).row(2).click()
        assertTrue(act.shows("充电口：2"))
        assertTrue(act.shows("西湖文化广场站充电券") && act.shows("¥11"))
        fun pickCoupon(row: Int) {
            act.findViewById<View>(R.id.vSelectCoupon).click()
            val coupons = latestDialog()!!.window!!.decorView
            // The coupon list is reached through the dialog's window, and the checkbox is clicked
            // on the row at the given adapter position.
            coupons.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(row)!!.itemView
                .findViewById<View>(R.id.chSelect).click()
            coupons.findViewById<View>(R.id.btnConfirm).click()
        }
        pickCoupon(0)
        // Row 0 means no coupon: the price is ¥12 and the coupon name disappears. Row 1 brings the
        // coupon and ¥11 back, so the coupon is worth ¥1.
        assertTrue(act.shows("¥12") && !act.shows("西湖文化广场站充电券"))
        pickCoupon(1)
        assertTrue(act.shows("西湖文化广场站充电券") && act.shows("¥11"))
        act.findViewById<View>(R.id.tvPay).performClick()
        // The pay dialog is ready when its balance label shows the balance to two decimals, for
        // example 50.0 shows as 余额支付(¥50.00).
        waitUntil { act.shows("余额支付(¥%.2f)".format(balance)) }
        payDialog().findViewById<View>(R.id.clPay).click()
        payDialog().findViewById<View>(R.id.tvConfirm).performClick()
        // drop(orders) leaves exactly the orders made by this payment, and single() fails if there
        // are none or more than one.
        val order = state.chargeOrders.drop(orders).single()
        waitUntil { act.shows("充电桩设置中") }
        assertEquals(1, order.state)
        // The main looper is moved 3 seconds ahead so the delayed switch to ChargeingActivity runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(ChargeingActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(act.isFinishing)
        assertEquals(7012, order.portId)
        assertEquals(506, order.couponId)
        // The ¥11 charged matches the price shown with the coupon.
        assertEquals(balance - 11, state.users[0].balance, 0.001)
        // The user's coupon 506 must now be in state 2.
        assertEquals(2, state.userCoupons.first { it.userId == 1 && it.couponId == 506 }.state)
    }

    @Test
    fun weChatAndAlipayEndUnpaidAndCancelCancels() {
        val act = open()
        val (balance, orders, pays) = Triple(state.users[0].balance, state.chargeOrders.size, state.payRequests.size)
        act.findViewById<RecyclerView>(R.id.rvPort).row(0).click()
        act.findViewById<RecyclerView>(R.id.rvMode).row(0).click()
        fun submit(row: Int?) {
            act.findViewById<View>(R.id.tvPay).performClick()
            // The pay dialog must be showing and laid out before its rows are clicked; settle(500)
            // lets it finish.
            waitUntil { latestDialog()?.isShowing == true && act.shows("余额支付") }
            settle(500)
            if (row == null) payDialog().findViewById<View>(R.id.tvCancle).click()
            else { payDialog().findViewById<View>(row).click(); payDialog().findViewById<View>(R.id.tvConfirm).click() }
        }
        submit(R.id.clWX)
        // The WeChat submit is complete once a pay request with channelType 2 appears.
        waitUntil { state.payRequests.drop(pays).any { it.channelType == 2 } }
        settle(500)
        submit(R.id.clAli)
        // The Alipay path takes longer to report failure, so the wait is raised to 20 seconds.
        waitUntil(20000) { act.shows("支付失败") }
        submit(null)
        // The three submits leave three orders: the two unpaid ones stay at 0, and the cancelled
        // one ends at 3.
        waitUntil { state.chargeOrders.drop(orders).map { it.state } == listOf(0, 0, 3) }
        assertEquals(listOf(2, 1), state.payRequests.drop(pays).map { it.channelType })
        assertEquals(balance, state.users[0].balance, 0.001)
        // No screen was started, so nothing moved on to the charging screen.
        assertEquals(null, nextStarted())
    }
}
