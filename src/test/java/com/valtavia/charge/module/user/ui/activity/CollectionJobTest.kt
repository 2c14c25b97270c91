/*
 * Seeds one favourite of each kind for user 1 in the stub backend, then opens the favourites
 * screen. The same script runs on each of its three tab pages in turn: wait for the seeded item's
 * name, tap its row and check where it leads, then remove the favourite through its icon and a
 * confirm dialog. The pages list pairs each fragment class with the (kind, id) key stored in
 * state.collects and the name shown. The loop index picks both the tab and the expected
 * navigation.
 */
package com.valtavia.charge.module.user.ui.activity

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.angcyo.tablayout.DslTabLayout
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.mall.activity.GoodsDetailsActivity
import com.valtavia.charge.module.mall.activity.ShopActivity
import com.valtavia.charge.module.user.ui.fragment.CollectionChargeFragment
import com.valtavia.charge.module.user.ui.fragment.CollectionGoodsFragment
import com.valtavia.charge.module.user.ui.fragment.CollectionShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Collect

class CollectionJobTest : AppTest() {

    @Test
    fun eachPageListsItsFavouritesOpensThemAndRemovesThem() {
        loginAs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Each entry is a Collect for user 1; its (kind, id) pair reappears in pages below as the
        // key the final assertion checks is gone.
        listOf("shop" to 2, "goods" to 102, "pile" to 2).forEach { (k, id) -> state.collects += Collect(1, k, id, "2025-01-02 10:00:00") }
        val act = launch<CollectionActivity>(intent(CollectionActivity::class.java)).get()
        val pages = listOf(
            Triple(CollectionShopFragment::class.java, "shop" to 2, "车友汽车用品"),
            Triple(CollectionGoodsFragment::class.java, "goods" to 102, "Type-C快充数据线"),
            Triple(CollectionChargeFragment::class.java, "pile" to 2, "文三路小区充电棚"))
        pages.forEachIndexed { i, (cls, target, name) ->
            act.findViewById<DslTabLayout>(R.id.tabLayout).getChildAt(i).performClick()
            settle()
            // Picks this page's fragment by class from all of the activity's fragments.
            val page: Fragment = act.supportFragmentManager.fragments.first { cls.isInstance(it) }
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // On timeout the rethrown error carries the page index and every text on screen, which
            // shows which tab failed to load.
            try { waitUntil { act.shows(name) } } catch (e: AssertionError) { throw AssertionError("page $i: ${screenTexts(act)}") }
            rearmClicks()
            list.getChildAt(0).performClick()
            settle(250)
            // Shop and goods rows must start their detail screens carrying the seeded id. The
            // charging-pile row instead opens a navigation prompt, and with no map app present,
            // tapping its start button only raises a toast.
            when (i) {
                0 -> nextStarted()!!.let { assertEquals(ShopActivity::class.java.name to 2, it.component!!.className to it.getIntExtra("shopId", 0)) }
                1 -> nextStarted()!!.let { assertEquals(GoodsDetailsActivity::class.java.name to 102, it.component!!.className to it.getIntExtra("goodsId", 0)) }
                else -> { act.tap("开始导航"); assertTrue(ShadowToast.showedToast("请先安装百度地图或高德地图")) }
            }
            list.getChildAt(0).findViewById<View>(R.id.ivCollection).performClick()
            settle(250)
            // The shop page's confirm button reads differently from the other two pages.
            act.tap(if (i == 0) "取消" else "取消收藏")
            // Waits on the adapter's data rather than on screen text, so the row is known to be
            // gone from the list model itself.
            waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
            // Also proves the backend dropped the favourite, matched by user 1 and this page's
            // (kind, id).
            assertTrue(state.collects.none { it.userId == 1 && it.kind to it.targetId == target })
        }
    }
}
