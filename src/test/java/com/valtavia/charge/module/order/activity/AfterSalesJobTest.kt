/*
 * Tests after-sales flows on orders that newOrder() copies from seeded ones, so each test owns its
 * order. The flows are a refund with a photo from order details and its later change, an exchange
 * that requires a reason, revoking and deleting a refund from the orders list, and an evaluation
 * with stars and a photo. photo() writes a real PNG for the upload path, and launchNext() checks
 * and opens the screen a click started. Assertions read refund, appraisal and order records
 * straight from the stub backend state.
 */
package com.valtavia.charge.module.order.activity

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.order.fragment.RefundOrderFragment
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.widget.RatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.backend.Order
import java.io.File

class AfterSalesJobTest : AppTest() {

    /** A fresh order of user 1 in [orderState], copied from a seeded one, so other tests' changes don't meet it. */
    private fun newOrder(from: Int, orderState: Int): Order = synchronized(state) {
        val o = state.orders.first { it.orderId == from }
        o.copy(orderId = state.newId(), orderState = orderState, prevState = 0, items = o.items.toMutableList(), removed = false).also { state.orders += it }
    }

    /** A picture as the picker hands it back. */
    private fun photo(): Uri = File(RuntimeEnvironment.getApplication().cacheDir, "p${System.nanoTime()}.png").also { f ->
        f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.let { Uri.fromFile(it) }

    /**
     * Takes the next recorded intent and fails unless it targets A. It then launches A with that
     * intent, so the extras reach the screen.
     */
    private inline fun <reified A : Activity> launchNext(): A {
        val next = nextStarted()!!
        assertEquals(A::class.java.name, next.component!!.className)
        return launch<A>(next).get()
    }

    @Test
    fun refundWithPhotoFromOrderDetailsThenChangedFromItsDetail() {
        loginAs()
        val order = newOrder(902, 103)
        val details = launch<OrderDetailsActivity>(intent(OrderDetailsActivity::class.java).putExtra("orderId", order.orderId)).get()
        waitUntil { details.shows(order.orderNo) }
        // The goods row's after-sales button leads to AfterSalesActivity, where vRefund chooses a
        // refund.
        details.findViewById<RecyclerView>(R.id.rvGoods).row(0, R.id.tvAfterSales).click()
        val afterSales = launchNext<AfterSalesActivity>()
        assertTrue(afterSales.shows("Type-C快充数据线"))
        afterSales.findViewById<View>(R.id.vRefund).click()
        val refund = launchNext<RefundActivity>()
        // The refund amount is fixed to the line's total, shown as the cap of 39.8.
        waitUntil { refund.shows("不可修改，最多￥39.8") }
        refund.findViewById<View>(R.id.vIsRefundGoods).click()
        refund.tap("是")
        refund.findViewById<View>(R.id.vReason).click()
        refund.tap("发错货")
        // The photo goes straight into the selection adapter instead of coming back from a picker
        // screen.
        refund.selectAda.addData(listOf(photo()))
        refund.findViewById<TextView>(R.id.etExplain).text = "少发一根"
        refund.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { refund.isFinishing }
        // Submitting closes both the refund screen and the after-sales screen behind it.
        assertTrue(afterSales.isFinishing)
        val r = state.refunds.single { it.orderId == order.orderId }
        // applyType 1 with isRefundGoods 1 is a refund with goods returned. Both the refund and
        // the order move to state 201.
        assertEquals(listOf(1, 1, 201, 201), listOf(r.applyType, r.isRefundGoods, r.refundState, order.orderState))
        assertEquals("发错货" to "少发一根", r.refundReason to r.refundRemark)
        // The stored picture path must end in the name of a file the stub received as an upload.
        assertTrue(state.uploads.containsKey(r.pics.single().substringAfterLast('/')))

        settle(1000)
        val detail = launch<RefundDetailsActivity>(intent(RefundDetailsActivity::class.java).putExtra("refundId", r.refundId)).get()
        waitUntil { detail.shows("退款中") && detail.shows(r.refundNo) }
        // Modify reopens RefundActivity filled in with the saved remark and photo.
        detail.findViewById<View>(R.id.tvModifyApply).click()
        val modify = launchNext<RefundActivity>()
        waitUntil { modify.shows("少发一根") && modify.selectAda.imageData.size == 1 }
        modify.findViewById<TextView>(R.id.etExplain).text = "两根都没到"
        modify.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { modify.isFinishing }
        assertEquals("两根都没到", r.refundRemark)
        // The change updates the same record: there is still one refund for the order, with one
        // picture.
        assertEquals(listOf(r.refundId), state.refunds.filter { it.orderId == order.orderId }.map { it.refundId })
        assertEquals(1, r.pics.size)
    }

    @Test
    fun exchangeAsksForAReasonFirst() {
        loginAs()
        val order = newOrder(903, 104)
        val goods = order.items[0]
        val change = launch<ChangeActivity>(intent(ChangeActivity::class.java).putExtra("orderId", order.orderId)
            .putExtra("goods", com.valtavia.charge.bean.GoodsBean(goodsId = goods.goodsId, productId = goods.productId))).get()
        waitUntil { change.shows("双口车载充电器") }
        change.findViewById<View>(R.id.btnConfirm).click()
        // Confirming without a reason is refused with a prompt, and the screen stays open.
        assertTrue(change.shows("请选择换货原因"))
        change.tap("商品质量问题")
        change.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { change.isFinishing }
        val r = state.refunds.single { it.orderId == order.orderId }
        // An exchange is applyType 2 and moves both the refund and the order to 301.
        assertEquals(listOf(2, 301, 301), listOf(r.applyType, r.refundState, order.orderState))
    }

    @Test
    fun refundsTabListsRevokesAndDeletes() {
        val token = loginAs().let { UserUtils.getToken() }
        val order = newOrder(901, 102)
        val g = order.items[0]
        // The refund is created directly through the refundTrace call, with refundId 0 and no
        // pictures, so the test can start from the list.
        call("api/order/refundTrace", """{"applyType":1,"orderId":${order.orderId},"goodsId":${g.goodsId},"productId":${g.productId},"isRefundGoods":0,"refundReason":"不想要了","refundRemark":"","refundId":0,"refundPic":""}""", token)
        val r = state.refunds.single { it.orderId == order.orderId }
        val orders = launch<OrderActivity>(intent(OrderActivity::class.java)).get()
        orders.tap("售后")
        waitUntil { orders.shows("订单编号:" + order.orderNo) }
        assertTrue(orders.shows("退款中…"))
        orders.supportFragmentManager.fragments.filterIsInstance<RefundOrderFragment>().single().view!!
            .findViewById<RecyclerView>(R.id.recyclerView).row(0, R.id.tvDetails).click()
        val detail = launchNext<RefundDetailsActivity>()
        waitUntil { detail.shows("退款中") }
        detail.findViewById<View>(R.id.tvRevokeApply).click()
        waitUntil { detail.shows("退款关闭") }
        // Revoking sets refundState 200 and returns the order to 102, the state it had before the
        // refund.
        assertEquals(200 to 102, r.refundState to order.orderState)
        waitUntil { orders.shows("退款关闭") }
        // Through the other tabs and back, so the pager adds the refunds page again.
        listOf("待评价", "待收货", "待发货", "待付款", "全部", "售后").forEach { orders.tap(it) }
        // The list is fetched anew after the tab round trip, since the refunds page was added
        // again.
        val list = orders.supportFragmentManager.fragments.filterIsInstance<RefundOrderFragment>().single().view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { orders.shows("退款关闭") }
        // Deleting marks the refund removed and drops its row from the list.
        list.row(0, R.id.tvDel).click()
        waitUntil { !orders.shows("订单编号:" + order.orderNo) }
        assertTrue(r.removed)
    }

    @Test
    fun evaluateWithStarsAndPhotoThenReadIt() {
        loginAs()
        val order = newOrder(903, 104)
        val details = launch<OrderDetailsActivity>(intent(OrderDetailsActivity::class.java).putExtra("orderId", order.orderId)).get()
        waitUntil { details.shows(order.orderNo) }
        details.findViewById<View>(R.id.tvEvaluate).click()
        val evaluate = launchNext<EvaluateActivity>()
        assertTrue(evaluate.shows("双口车载充电器"))
        val stars = evaluate.findViewById<RatingBar>(R.id.ratingBar)
        val t = SystemClock.uptimeMillis()
        // A touch one pixel inside the bar's right edge must give the top score of 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.width - 1f, 2f, 0))
        assertEquals(5, stars.progress)
        evaluate.findViewById<TextView>(R.id.etEvaluate).text = "充电很快"
        evaluate.imageAda.addData(listOf(photo()))
        evaluate.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { evaluate.isFinishing }
        val a = state.appraisals.single { it.orderId == order.orderId }
        // The appraisal stores score 5, and the order moves to 105.
        assertEquals(listOf(5, 105), listOf(a.score, order.orderState))
        assertEquals("充电很快", a.appraiseDesc)
        assertEquals(1, a.pics.size)

        // The details screen left behind must update and show tvMyEvaluate once the appraisal
        // exists.
        waitUntil { details.findViewById<View>(R.id.tvMyEvaluate).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.tvMyEvaluate).click()
        val mine = launchNext<MyEvaluateActivity>()
        waitUntil { mine.shows("充电很快") }
        assertEquals(5, mine.findViewById<RatingBar>(R.id.ratingBar).progress)
        assertEquals(1, mine.imageAda.data.size)
    }
}
