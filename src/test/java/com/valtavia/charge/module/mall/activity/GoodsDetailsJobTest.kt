/*
 * Tests the goods detail page, opened the way the app does it through `jumpGoods`. The first test
 * checks the image pager, the detail web page and the image-tap preview. It then claims a coupon,
 * favourites the goods and adds a chosen spec to the cart, checking each change in stub state and
 * in the cart badge. The second test checks that buying now creates a fast cart line and opens
 * PlaceOrderActivity with that line. The third drives the spec dialog through partial choices,
 * stock clamping and a sold-out product. Dialogs live outside the activity's view tree, so
 * `dialogRoot` reaches them through their windows.
 */
package com.valtavia.charge.module.mall.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.utils.jumpGoods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

class GoodsDetailsJobTest : AppTest() {

    /**
     * Takes the most recently shown dialog that is still showing; `last` throws if none is.
     */
    private fun dialogRoot() = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView

    /** Opens the goods item as the banner and lists do (jumpGoods) and waits for its detail. */
    private fun open(goodsId: Int): GoodsDetailsActivity {
        // `jumpGoods` needs an Activity to start from, so a bare one is launched just for that;
        // its started intent is then launched as the detail page.
        jumpGoods(launch<android.app.Activity>().get(), goodsId)
        val a = launch<GoodsDetailsActivity>(nextStarted()).get()
        val name = state.goods.first { it.goodsId == goodsId }.goodsName
        // Waiting for the goods name means the detail request has returned.
        waitUntil { a.shows(name) }
        settle()
        return a
    }

    @Test
    fun goodsItemShowsImagesDetailCouponsAndAddsToCartAndFavourites() {
        val me = loginAs()
        // Removes any earlier claim of coupon 502 and any favourite of goods 102, so both actions
        // below show up as new rows.
        state.userCoupons.removeAll { it.userId == me.userId && it.couponId == 502 }
        state.collects.removeAll { it.userId == me.userId && it.kind == "goods" && it.targetId == 102 }
        val a = open(102)
        val pager = a.findViewById<ViewPager2>(R.id.vpImages)
        // Goods 102 is expected to have exactly one image page.
        assertEquals(1, pager.adapter!!.itemCount)
        val web = a.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("pile/goods/102.html"))
        // Presets the hit test as an image, so the tap below reads as tapping a picture in the
        // detail page and opens a preview dialog.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, backend.baseUrl + "img/goods102.png"))
        val t = SystemClock.uptimeMillis()
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // A down and an up at the same point, 50 ms apart, form a single tap.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle()
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing })
        // All dialogs are dismissed, so `dialogRoot` next finds the coupon dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        a.findViewById<View>(R.id.tvCoupon).click()
        settle()
        dialogRoot().tap("数据线专享券")
        waitUntil { state.userCoupons.any { it.userId == me.userId && it.couponId == 502 } }
        dialogRoot().findViewById<View>(R.id.ivCancel).click()
        settle()

        a.findViewById<View>(R.id.tvCollection).click()
                waitUntil { a.findViewById<TextView>(R.id.tvCollection).text == "已收藏" }
        assertTrue(state.collects.any { it.userId == me.userId && it.kind == "goods" && it.targetId == 102 })

        // Sums the quantities already in the cart for product 1022, so the check holds whether or
        // not a line for it already exists.
        val before = state.cart.filter { it.userId == me.userId && it.productId == 1022 && !it.fast }.sumOf { it.number }
        a.findViewById<View>(R.id.tvAddCart).click()
        settle()
        dialogRoot().tap("2米")
        // One tap on `tvAdd` raises the quantity from 1 to 2, matching the `before + 2` expected
        // below.
        dialogRoot().findViewById<View>(R.id.tvAdd).click()
        dialogRoot().findViewById<View>(R.id.btnConfirm).click()
        waitUntil { state.cart.filter { it.userId == me.userId && it.productId == 1022 && !it.fast }.sumOf { it.number } == before + 2 }
        // The badge must equal the number of the user's non-fast cart lines, not the total
        // quantity.
        val count = state.cart.count { it.userId == me.userId && !it.fast }
        waitUntil { a.findViewById<TextView>(R.id.tvCartCount).text == count.toString() }
        assertEquals("2米", a.findViewById<TextView>(R.id.tvSpec).text.toString())
    }

    @Test
    fun buyNowMakesAFastLineAndOpensPlaceOrder() {
        val me = loginAs()
        val a = open(201)
        a.findViewById<View>(R.id.tvBuy).click()
        settle()
        dialogRoot().tap("标准")
        dialogRoot().findViewById<View>(R.id.btnConfirm).click()
        waitUntil { state.cart.any { it.userId == me.userId && it.fast && it.goodsId == 201 } }
        // The newest fast line is the one just created by buy-now.
        val line = state.cart.last { it.userId == me.userId && it.fast }
        val next = nextStarted()!!
        assertEquals(PlaceOrderActivity::class.java.name, next.component!!.className)
        // The order form receives the line id as a string under `cartIds`, plus the goods' shop
        // id.
        assertEquals(line.cartId.toString(), next.getStringExtra("cartIds"))
        assertEquals(2, next.getIntExtra("shopId", 0))
    }

    @Test
    fun specDialogNeedsEveryChoiceAndStopsAtTheProductStock() {
        loginAs()
        val a = open(103)
        a.findViewById<View>(R.id.tvSelectSpec).click()
        settle()
        val d = dialogRoot()
        val count = d.findViewById<TextView>(R.id.tvCount)
        // Choosing one spec group leaves the product undecided, so confirming must keep the dialog
        // open.
        d.tap("Pro版")
        d.findViewById<View>(R.id.btnConfirm).click()
        settle()
        assertTrue(d.isShown)
        // Seven taps raise the count from 1 to 8, since no product stock applies yet.
        repeat(7) { d.findViewById<View>(R.id.tvAdd).click() }
        assertEquals("8", count.text.toString())
        d.tap("透明")
        // Completing the choice selects a product priced 35.0 and clamps the count from 8 to that
        // product's stock of 5; another tap stays at 5.
        assertEquals("35.0", d.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("5", count.text.toString())
        d.findViewById<View>(R.id.tvAdd).click()
        assertEquals("5", count.text.toString())
        // Tapping the same spec again deselects it, so confirming stays blocked.
        d.tap("透明")
        d.findViewById<View>(R.id.btnConfirm).click()
        assertTrue(d.isShown)
        d.tap("黑色")
        // A product with zero stock sets the count to 0; confirming then keeps the dialog open and
        // adds no line for product 1034.
        assertEquals("0", count.text.toString())
        d.findViewById<View>(R.id.btnConfirm).click()
        settle()
        assertTrue(d.isShown)
        assertNull(state.cart.find { it.productId == 1034 })
    }
}
