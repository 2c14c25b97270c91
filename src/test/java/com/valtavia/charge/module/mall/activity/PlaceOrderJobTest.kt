/*
 * Tests the order form reached from the cart. `fillCart` seeds user 1's cart through the real
 * `api/addCart` call, and `openFromCart` selects all lines, settles them and launches
 * PlaceOrderActivity from the intent that results. One test picks another address, drops the
 * preselected coupon, submits and pays from the balance, checking the order states and the
 * balance. Another test checks that two other payment choices and cancelling all leave the order
 * unpaid. The last test checks that a failed checkout still lets the address picker return.
 */
package com.valtavia.charge.module.mall.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.address.AddressActivity
import com.valtavia.charge.module.order.activity.OrderActivity
import com.valtavia.charge.module.order.activity.OrderDetailsActivity
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlaceOrderJobTest : AppTest() {


    /**
     * Clears user 1's cart, then adds each (productId, number) pair through `api/addCart`,
     * deriving the goods id as `p / 10`, so 1021 becomes 102.
     */
    private fun fillCart(vararg lines: Pair<Int, Int>): List<Int> {
        state.cart.removeAll { it.userId == 1 }
        return lines.map { (p, n) ->
            call("api/addCart", """{"goodsId":${p / 10},"productId":$p,"number":$n}""", UserUtils.getToken())
            // Relies on each add appending its line to the end of `state.cart`.
            state.cart.last().cartId
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The cart settles its one line as the app does and the order form opens from that. */
    private fun openFromCart(): PlaceOrderActivity {
        // Drains intents left from earlier steps, so the `nextStarted` after settling reads the
        // cart's own intent.
        while (nextStarted() != null) Unit
        val cart = launch<CartActivity>().get()
        waitUntil { cart.shows("Type-C快充数据线") }
        cart.findViewById<View>(R.id.cbAll).click()
        cart.findViewById<View>(R.id.tvSettle).click()
        settle()
        val place = launch<PlaceOrderActivity>(nextStarted()!!).get()
        // An empty postage text means checkout has not returned yet.
        waitUntil { place.text(R.id.tvPostage).isNotEmpty() }
        return place
    }

    @Test
    fun addressCouponFreightSubmitAndPayByBalance() {
        loginAs()
        val cartId = fillCart(1021 to 3)[0]
        // A non-default copy of address 801 with a new id gives the picker a second row; it is
        // removed in `finally`, so other tests see the original addresses.
        val other = state.addresses.first { it.addressId == 801 }.copy(addressId = state.newId(), consignee = "李四", isDefault = 0)
        state.addresses += other
        val balance = state.users.first { it.userId == 1 }.balance
        try {
            val place = openFromCart()
            assertEquals("店铺满50减5", place.text(R.id.tvCoupon))
            assertEquals("8.0元", place.text(R.id.tvPostage))
            // Three of product 1021 with 5 off and 8.0 freight total 62.7, so the goods come to
            // 59.7 (62.7 - 8 + 5).
            assertEquals("¥62.7", place.text(R.id.tvTotalPrice))

            place.findViewById<View>(R.id.tvSelectAddress).click()
            settle()
            val pick = nextStarted()!!
            // `isSelect` makes AddressActivity act as a picker that returns the tapped address.
            assertTrue(pick.getBooleanExtra("isSelect", false))
            val addresses = launch<AddressActivity>(pick).get()
            waitUntil { addresses.shows("李四") }
            addresses.window.decorView.rowOf("李四").click()
            settle()
            assertTrue(addresses.isFinishing)
            // The picker's result is delivered to the form by hand, because the two were launched
            // separately.
            shadowOf(place).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
            settle()
            assertEquals("李四", place.text(R.id.tvName))

            place.findViewById<View>(R.id.vSelectCoupon).click()
            settle()
            // Unticking the first coupon row leaves no coupon, so the total rises by 5 to 67.7.
            dialogView(R.id.recyclerView).let { (it as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chSelect) }.click()
            settle()
            dialogView(R.id.btnConfirm).click()
            waitUntil { place.text(R.id.tvTotalPrice) == "¥67.7" }
            assertEquals("不使用优惠券", place.text(R.id.tvCoupon))

            place.findViewById<View>(R.id.btnConfirm).click()
            waitUntil { place.shows("余额支付") }
            val order = state.orders.last()
            // The last order is the one just submitted; 101 is its state before payment and 102
            // after paying from the balance.
            assertEquals(101, order.orderState)
            assertEquals(67.7, order.actualAmount, 0.001)
            assertEquals(other.consignee, order.consignee)
            // Submitting the order must remove the settled cart line.
            assertTrue(state.cart.none { it.cartId == cartId })
            dialogView(R.id.clPay).click()
            settle()
            dialogView(R.id.tvConfirm).click()
            waitUntil { place.isFinishing }
            assertEquals(102, order.orderState)
            // The balance must drop by exactly the order's 67.7.
            assertEquals(balance - 67.7, state.users.first { it.userId == 1 }.balance, 0.001)
            val details = nextStarted()!!
            assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
            assertEquals(order.orderId, details.getIntExtra("orderId", 0))
        } finally {
            state.addresses.remove(other)
        }
    }

    @Test
    fun weChatAndAlipayLeaveTheOrderUnpaidAndCancelOpensTheOrders() {
        loginAs()
        val balance = state.users.first { it.userId == 1 }.balance
        // Runs once for each of the two other payment rows; neither may change the order state or
        // the balance.
        for (type in listOf(R.id.clWX, R.id.clAli)) {
            fillCart(1021 to 1)
            val place = openFromCart()
            place.findViewById<View>(R.id.btnConfirm).click()
            waitUntil { place.shows("余额支付") }
            val order = state.orders.last()
            dialogView(type).click()
            settle()
            dialogView(R.id.tvConfirm).click()
            settle(1500)
            assertEquals(101, order.orderState)
        }
        assertEquals(balance, state.users.first { it.userId == 1 }.balance, 0.001)

        fillCart(1021 to 1)
        val place = openFromCart()
        place.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { place.shows("余额支付") }
        // Cancelling the payment dialog must open the order list and leave the order unpaid.
        dialogView(R.id.tvCancle).click()
        settle()
        assertEquals(OrderActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(101, state.orders.last().orderState)
        assertFalse(place.shows("余额支付"))
    }

    @Test
    fun aFailedCheckoutStillTakesTheAddressPicker() {
        loginAs()
        val cartId = fillCart(1021 to 1)[0]
        // Listing `api/checkout` in `failing` makes the stub fail that call, so the form never
        // gets prices.
        state.failing += "api/checkout"
        // Launched directly with one cart id and shop 1, bypassing the cart screen.
        val place = launch<PlaceOrderActivity>(intent(PlaceOrderActivity::class.java).putExtra("cartIds", "$cartId").putExtra("shopId", 1)).get()
        settle()
        place.findViewById<View>(R.id.tvSelectAddress).click()
        val pick = nextStarted()!!
        val addresses = launch<AddressActivity>(pick).get()
        // Leaves the picker without choosing; whatever result it set is still delivered, and the
        // form must keep its zero total.
        addresses.onBackPressed()
        shadowOf(place).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        settle()
        assertEquals("¥0.0", place.text(R.id.tvTotalPrice))
    }
}
