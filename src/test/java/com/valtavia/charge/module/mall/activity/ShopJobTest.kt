/*
 * Exercises a shop page and the goods screen behind its categories. openShop() starts ShopActivity
 * the same way jumpShop does, then waits for the seeded shop's name and its tabs. tabs() flattens
 * the tab labels. myCart() filters the backend cart to user 1's ordinary lines, so the cart badge
 * can be compared with it after favouriting and a quick add.
 */
package com.valtavia.charge.module.mall.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.utils.jumpShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ShopJobTest : AppTest() {

    /**
     * Each tab child may nest several views, so their texts are collected and joined in tab order.
     */
    private fun tabs(a: ShopActivity) = a.findViewById<ViewGroup>(R.id.tabLayout).let { t -> (0 until t.childCount).flatMap { texts(t.getChildAt(it)) } }

    private fun openShop(shopId: Int): ShopActivity {
        // jumpShop needs an Activity to start from. A blank one is launched, and the intent it
        // records is replayed into ShopActivity.
        jumpShop(launch<android.app.Activity>().get(), shopId)
        val a = launch<ShopActivity>(nextStarted()).get()
        waitUntil { a.shows(state.shops.first { it.shopId == shopId }.shopName) && tabs(a).isNotEmpty() }
        settle()
        return a
    }

    /**
     * Lines flagged fast are left out, matching what the cart badge is expected to count.
     */
    private fun myCart() = state.cart.filter { it.userId == 1 && !it.fast }

    @Test
    fun shopShowsItsCategoriesOpensLevelThreeGoodsAndIsFavourited() {
        loginAs()
        // Removing any existing favourite first means the later wait can only pass if the click
        // created one.
        state.collects.removeAll { it.userId == 1 && it.kind == "shop" && it.targetId == 1 }
        val a = openShop(1)
        assertEquals(listOf("手机配件"), tabs(a))
        assertTrue(a.shows("充电设备") && a.shows("保护类"))
        a.findViewById<View>(R.id.tvCollection).click()
        waitUntil { state.collects.any { it.userId == 1 && it.kind == "shop" && it.targetId == 1 } }

        a.window.decorView.tap("充电设备")
        val d = launch<ShopDetailActivity>(nextStarted()).get()
        waitUntil { d.shows("65W氮化镓快充充电器") }
        assertTrue(d.shows("充电器") && d.shows("数据线"))
        // Goods of another sub-category stay hidden until that sub-category's tab is tapped.
        assertFalse(d.shows("Type-C快充数据线"))
        d.window.decorView.tap("数据线")
        waitUntil { d.shows("Type-C快充数据线") }
        val badge = d.findViewById<TextView>(R.id.tvCartCount)
        // The badge counts cart lines, not units, and is gone when user 1 has none.
        waitUntil { if (myCart().isEmpty()) badge.visibility == View.GONE else badge.text == myCart().size.toString() }
    }

    @Test
    fun quickAddFromAShopsGoodsListAddsTheChosenProductAndUpdatesTheCount() {
        loginAs()
        // With product 1012 removed beforehand, the line awaited below can only come from this
        // quick add.
        state.cart.removeAll { it.userId == 1 && it.productId == 1012 }
        val a = openShop(1)
        a.window.decorView.tap("充电设备")
        val d = launch<ShopDetailActivity>(nextStarted()).get()
        waitUntil { d.shows("65W氮化镓快充充电器") }
        all(d.window.decorView).first { it.id == R.id.ivAddCart && it.isShown }.click()
        waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        dialog.tap("黑色")
        // Two taps on tvAdd must bring the quantity to the 3 awaited below, so the dialog starts
        // from one.
        repeat(2) { dialog.findViewById<View>(R.id.tvAdd).click() }
        dialog.findViewById<View>(R.id.btnConfirm).click()
        waitUntil { myCart().any { it.productId == 1012 && it.number == 3 } }
        waitUntil { d.findViewById<TextView>(R.id.tvCartCount).text == myCart().size.toString() }
    }
}
