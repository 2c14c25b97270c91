/*
 * Tests the mall tab of MainActivity against seeded backend data. openMall() grants location,
 * opens the tab and waits until categories, a shop and a goods item are on screen. Each test then
 * follows a link from the tab: the banner to goods details, and the location label to the place
 * picker and back. Pull-to-refresh is run with changed data and with a failing call. A category
 * leads to its shop list and on to a shop.
 */
package com.valtavia.charge.module.mall.fragment

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.mall.activity.GoodsDetailsActivity
import com.valtavia.charge.module.mall.activity.ShopActivity
import com.valtavia.charge.module.mall.activity.ShopListActivity
import com.valtavia.charge.module.position.SearchPositionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MallJobTest : AppTest() {

    /** Starts the app's main screen with location allowed and opens the Mall tab. */
    private fun openMall(): Pair<MainActivity, View> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = launch<MainActivity>().get()
        main.findViewById<View>(R.id.tvMall).click()
        val mall = main.supportFragmentManager.fragments.first { it is MallFragment }.requireView()
        // isShown is checked as well, since the fragment's view can hold this text before the tab
        // is actually visible.
        waitUntil { mall.isShown && texts(mall).containsAll(listOf("数码配件", "生活超市", "极速数码专营店", "天然矿泉水550ml*12")) }
        settle()
        return main to mall
    }

    @Test
    fun mallShowsBannerCategoriesShopsAndGoodsPicksAPlaceAndRefreshes() {
        val (main, mall) = openMall()
        val pages = all(mall.findViewById(R.id.banner)).first { it is RecyclerView } as RecyclerView
        // The banner's pages come from the RecyclerView inside it. Two pages are expected, and the
        // first links to goods 102.
        assertEquals(2, pages.adapter!!.itemCount)
        pages.getChildAt(0).click()
        settle()
        val goods = nextStarted()!!
        assertEquals(GoodsDetailsActivity::class.java.name, goods.component!!.className)
        assertEquals(102, goods.getIntExtra("goodsId", 0))

        mall.findViewById<View>(R.id.tvLocation).click()
        settle()
        val pick = nextStarted()!!
        assertEquals(SearchPositionActivity::class.java.name, pick.component!!.className)
        assertEquals("西湖区", pick.getStringExtra("cityName"))
        // Hands the picker's result back under request code 9999 with a new place. The label must
        // then show the returned cityName.
        shadowOf(main).receiveResult(pick, 9999, Intent().putExtra("cityName", "拱墅区").putExtra("lat", 30.277).putExtra("lon", 120.163))
        settle()
        assertEquals("拱墅区", mall.findViewById<TextView>(R.id.tvLocation).text.toString())

        val g = state.goods.first { it.goodsId == 103 }
        val sales = g.sales
        // Sales of goods 103 are raised to 1000 for one refresh, after which 防摔手机壳 must come
        // before the water pack. The finally block restores the seeded value even if the wait
        // fails, so other tests see it unchanged.
        g.sales = 1000
        val refresh = mall.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        try {
            refresh.autoRefresh()
            waitUntil { texts(mall).indexOf("防摔手机壳").let { it >= 0 && it < texts(mall).indexOf("天然矿泉水550ml*12") } }
        } finally {
            g.sales = sales
        }
        waitUntil { refresh.state == RefreshState.None }
        // With the recommendation call failing, a second refresh must still settle back to
        // RefreshState.None instead of staying in progress.
        state.failing += "api/shop/goodsRecommend"
        refresh.autoRefresh()
        settle(1000)
        waitUntil { refresh.state == RefreshState.None }
    }

    @Test
    fun aCategoryOpensItsShopsTabAndARowOpensTheShop() {
        val (_, mall) = openMall()
        // Tapping a category opens the shop list with that category's tab selected, here the
        // second of three.
        mall.findViewById<View>(R.id.rvTab).tap("汽车用品")
        val list = launch<ShopListActivity>(nextStarted()).get()
        val tabs = list.findViewById<ViewGroup>(R.id.tabLayout)
        assertEquals(listOf("数码配件", "汽车用品", "生活超市"), texts(tabs))
        assertTrue(tabs.getChildAt(1).isSelected)
        waitUntil { list.shows("车友汽车用品") }
        // The first visible jump button among the list rows opens shop 2.
        all(list.window.decorView).first { it.id == R.id.tvJumpShop && it.isShown }.click()
        val shop = nextStarted()!!
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertEquals(2, shop.getIntExtra("shopId", 0))
    }
}
