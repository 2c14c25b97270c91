/*
 * Drives the search screen end to end against the stub backend. search() opens SearchActivity with
 * or without an isMall extra, types a word and fires the keyboard search action. history() reads
 * back the list the screen saved in MMKV. The first test follows a home search into the result
 * tabs, then clears history from a relaunched screen. The second checks how many entries history
 * keeps and how a repeated word is reordered.
 */
package com.valtavia.charge.module.mall.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SearchJobTest : AppTest() {

    /**
     * Parses the JSON array stored under searchItem in the app MMKV store. The elvis fallbacks
     * turn a missing key or a null parse into an empty list, so callers always get a list.
     */
    private fun history(): List<String> = Gson().fromJson(MMKV.mmkvWithID("app").decodeString("searchItem") ?: "[]", Array<String>::class.java)?.toList() ?: listOf()

    /** Opens search as the home tab does (isMall false) or the mall does (no extra) and searches [word]. */
    private fun search(word: String, isMall: Boolean? = null): SearchActivity {
        val a = launch<SearchActivity>(intent(SearchActivity::class.java).apply { isMall?.let { putExtra("isMall", it) } }).get()
        a.findViewById<EditText>(R.id.etSearch).apply { setText(word); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        settle()
        return a
    }

    @Test
    fun searchFromHomeListsShopsGoodsAndChargersAndKeepsHistory() {
        // Resets stored history so the asserted list holds only this test's own searches.
        MMKV.mmkvWithID("app").encode("searchItem", "")
        loginAs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Passing false reproduces a home-tab search, and the screen it starts must be
        // SearchListActivity. The screen must also finish itself and record the word.
        val s = search("充电", false)
        assertTrue(s.isFinishing)
        assertEquals(listOf("充电"), history())
        val next = nextStarted()!!
        assertEquals(SearchListActivity::class.java.name, next.component!!.className)
        val list = launch<SearchListActivity>(next).get()
        assertEquals(listOf("店铺", "商品", "充电桩"), texts(list.findViewById(R.id.tabLayout)))
        waitUntil { list.shows("车友汽车用品") }
        list.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).click()
        waitUntil { list.shows("65W氮化镓快充充电器") }
        list.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(2).click()
        waitUntil { list.shows("西湖文化广场充电站") }

        // Relaunching without extras must show the saved word as a chip. tvClear must empty both
        // the chip layout and the stored list.
        val again = launch<SearchActivity>().get()
        assertTrue(again.shows("充电"))
        again.findViewById<View>(R.id.tvClear).click()
        settle()
        assertEquals(0, again.findViewById<ViewGroup>(R.id.flowLayout).childCount)
        assertEquals(listOf<String>(), history())
    }

    @Test
    fun historyKeepsTheSixNewestAndMovesARepeatToTheFront() {
        MMKV.mmkvWithID("app").encode("searchItem", "")
        // Seven searches against a cap of six: a, the oldest, is dropped, and g, the newest,
        // leads.
        listOf("a", "b", "c", "d", "e", "f", "g").forEach { search(it) }
        assertEquals(listOf("g", "f", "e", "d", "c", "b"), history())
        // Repeating d moves it from fourth place to the front instead of adding a second d, so the
        // list stays at six entries.
        search("d")
        assertEquals(listOf("d", "g", "f", "e", "c", "b"), history())
        // A search opened without an isMall extra forwards isMall true to the screen it starts.
        assertTrue(nextStarted()!!.getBooleanExtra("isMall", false))
    }
}
