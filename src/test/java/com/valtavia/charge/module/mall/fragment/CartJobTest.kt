/*
 * Tests the cart fragment, hosted both in MainActivity's cart tab and in CartActivity, against the
 * stub backend held in state. fillCart() seeds user 1's cart through the addCart call and returns
 * cart ids in argument order, which tests destructure by name. cartView() reaches the fragment's
 * view for rows, totals and the settle button. Tests change quantities, select goods and whole
 * shops, check the total and settle count, and start checkout for one shop. They also delete
 * through the manage footer and its snackbar confirmation, including when the delete call fails.
 */
package com.valtavia.charge.module.mall.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.mall.activity.CartActivity
import com.valtavia.charge.module.mall.activity.PlaceOrderActivity
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CartJobTest : AppTest() {


    /** Fills user 1's cart through the backend with lines (goodsId, productId, number); gives their cart ids. */
    private fun fillCart(vararg lines: Triple<Int, Int, Int>): List<Int> {
        // Clearing first makes state.cart.last() after each call the line just added, so the
        // returned ids line up with the arguments.
        state.cart.removeAll { it.userId == 1 }
        return lines.map { (g, p, n) ->
            call("api/addCart", """{"goodsId":$g,"productId":$p,"number":$n}""", UserUtils.getToken())
            state.cart.last().cartId
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Takes the first CartFragment in the host's fragment manager. requireView throws if that
     * fragment has no view yet.
     */
    private fun FragmentActivity.cartView() = supportFragmentManager.fragments.first { it is CartFragment }.requireView()

    @Test
    fun cartTabChangesCountsSettlesOneShopAndDeletes() {
        loginAs()
        val (cable, car) = fillCart(Triple(102, 1021, 2), Triple(201, 2011, 1))
        // Drains the intents started so far, so the next nextStarted() returns one caused by this
        // test.
        while (nextStarted() != null) Unit
        val main = launch<MainActivity>().get()
        main.findViewById<View>(R.id.tvCart).click()
        waitUntil { main.shows("Type-C快充数据线") && main.shows("双口车载充电器") }
        val cart = main.cartView()
        cart.rowOf("Type-C快充数据线").findViewById<View>(R.id.tvAdd).click()
        waitUntil { state.cart.first { it.cartId == cable }.number == 3 }
        settle()
        assertEquals("3", cart.rowOf("Type-C快充数据线").text(R.id.tvCount))
        // Ticking the shop box selects only that shop's goods. The total 59.7 is the cable line
        // alone at 3 units, 19.9 each.
        cart.rowOf("极速数码专营店").findViewById<CheckBox>(R.id.cbSelect).click()
        settle()
        assertEquals("59.7", cart.text(R.id.tvTotalPrice))
        assertEquals("去结算(1)", cart.text(R.id.tvSettle))
        cart.findViewById<View>(R.id.tvSettle).click()
        settle()
        val order = nextStarted()!!
        assertEquals(PlaceOrderActivity::class.java.name, order.component!!.className)
        // cartIds carries only the selected line, and shopId names the shop it belongs to.
        assertEquals("$cable", order.getStringExtra("cartIds"))
        assertEquals(1, order.getIntExtra("shopId", 0))

        // tvRight switches to manage mode and shows the footer holding tvDel. The delete only goes
        // ahead after the snackbar action is pressed.
        cart.findViewById<View>(R.id.tvRight).click()
        settle()
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.llFooterManage).visibility)
        cart.findViewById<View>(R.id.tvDel).click()
        settle()
        main.findViewById<View>(R.id.snackbar_action).click()
        waitUntil { state.cart.none { it.cartId == cable } }
        settle()
        assertTrue(state.cart.any { it.cartId == car })
        assertFalse(main.shows("Type-C快充数据线"))
        assertTrue(main.shows("双口车载充电器"))
    }

    @Test
    fun totalFollowsSelectedGoodsAndShopsAndSettleTakesOneShop() {
        loginAs()
        val (cable, charger, _) = fillCart(Triple(102, 1021, 2), Triple(101, 1011, 1), Triple(201, 2011, 1))
        while (nextStarted() != null) Unit
        val act = launch<CartActivity>().get()
        waitUntil { act.shows("双口车载充电器") }
        val cart = act.cartView()
        cart.findViewById<View>(R.id.tvSettle).click()
        settle()
        // With nothing selected, settling starts no screen.
        assertNull(nextStarted())
        val cbAll = cart.findViewById<CheckBox>(R.id.cbAll)
        cbAll.click()
        settle()
        assertEquals("187.8", cart.text(R.id.tvTotalPrice))
        settle(1000)
        cart.findViewById<View>(R.id.tvSettle).click()
        settle()
        // Goods from two shops cannot be settled together: a message appears and nothing is
        // started.
        assertTrue(act.shows("跨店铺结算"))
        assertNull(nextStarted())

        cart.rowOf("65W氮化镓快充充电器").findViewById<View>(R.id.checkBox).click()
        settle()
        // Unticking the charger drops the total from 187.8 to 98.8, so that line costs 89. Its
        // shop box and the select-all box untick with it.
        assertEquals("98.8", cart.text(R.id.tvTotalPrice))
        assertFalse(cart.rowOf("极速数码专营店").findViewById<CheckBox>(R.id.cbSelect).isChecked)
        assertFalse(cbAll.isChecked)
        // Unticking the car shop leaves only the cable at 39.8. Ticking the other shop then adds
        // the charger back: 39.8 + 89 = 128.8 over two lines.
        cart.rowOf("车友汽车用品").findViewById<View>(R.id.cbSelect).click()
        cart.rowOf("极速数码专营店").findViewById<View>(R.id.cbSelect).click()
        settle()
        assertEquals("128.8", cart.text(R.id.tvTotalPrice))
        assertEquals("去结算(2)", cart.text(R.id.tvSettle))
        cart.findViewById<View>(R.id.tvSettle).click()
        settle()
        // cartIds is comma-separated and compared as a set, so the order of ids does not matter.
        assertEquals(setOf(cable, charger), nextStarted()!!.getStringExtra("cartIds")!!.split(',').map { it.toInt() }.toSet())
    }

    @Test
    fun aFailedDeleteKeepsTheGoodsTheCartShows() {
        loginAs()
        val (cable) = fillCart(Triple(102, 1021, 2))
        val act = launch<CartActivity>().get()
        waitUntil { act.shows("Type-C快充数据线") }
        val cart = act.cartView()
        cart.findViewById<View>(R.id.cbAll).click()
        cart.findViewById<View>(R.id.tvRight).click()
        // A call named in state.failing is made to fail by the stub, so this delete is rejected.
        state.failing += "api/removeCart"
        cart.findViewById<View>(R.id.tvDel).click()
        act.findViewById<View>(R.id.snackbar_action).click()
        // The row must still exist and still work: one more unit takes the backend line from 2 to
        // 3.
        cart.rowOf("Type-C快充数据线").findViewById<View>(R.id.tvAdd).click()
        waitUntil { state.cart.first { it.cartId == cable }.number == 3 }
    }
}
