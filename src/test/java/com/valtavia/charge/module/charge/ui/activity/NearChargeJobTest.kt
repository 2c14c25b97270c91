/*
 * Tests the nearby charging map: pile markers, search, tapping a marker, adding it to favourites,
 * navigation, and a search made after the session has ended. Raw touch events are sent to the AMap
 * MapView, and dialog buttons are found by text with a recursive view search. Installing a Baidu
 * Maps package record makes navigation use Baidu, and the launched URI's coordinates are converted
 * back with bdToGaoDe to compare with the pile. The second test clears the backend tokens before
 * searching and waits for the app to log out.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.amap.api.maps.MapView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.utils.NavigationUtil
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NearChargeJobTest : AppTest() {

    /**
     * Sends one gesture: the first point is DOWN, the last is UP and any middle points are MOVE,
     * each 50ms after the one before. Two identical points act as a tap, and three points act as a
     * drag.
     */
    private fun MapView.touch(vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0))
        }
        settle()
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text matches exactly,
     * or null.
     */
    private fun View.button(text: String): Button? = when {
        this is Button && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(text) }
        else -> null
    }

    @Test
    fun pilesFollowTheMapAndOneIsFoundFavouredAndNavigatedTo() {
        loginAs()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Registers an enabled package under NavigationUtil.PN_BAIDU_MAP, so the navigation step
        // sees Baidu Maps as installed and targets it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = NavigationUtil.PN_BAIDU_MAP
            applicationInfo = ApplicationInfo().apply { packageName = NavigationUtil.PN_BAIDU_MAP; enabled = true }
        })
        val main = launch<MainActivity>().get()
        waitUntil { main.shows("极速数码专营店") }
        main.findViewById<View>(R.id.llPowerStation).click()
        settle()
        val near = launch<NearChargeActivity>(nextStarted()).get()
        val map = near.findViewById<MapView>(R.id.mapView)
        // The map is centred on the user's location latitude 30.2741 before any markers are
        // counted.
        waitUntil { map.map.cameraPosition.target.latitude == 30.2741 }
        settle(800)
        assertEquals(state.piles.size, map.map.getMapScreenMarkers().size)

        val search = near.findViewById<EditText>(R.id.etSearch)
        search.setText("文三路")
        // The search is run through the IME search action, not a button, and leaves one marker.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { map.map.getMapScreenMarkers().size == 1 }
        val pile = state.piles.first { it.pileName == "文三路小区充电棚" }
        assertEquals(pile.lat, map.map.cameraPosition.target.latitude, 1e-6)

        // A tap 4px above the centre, where the searched pile's marker sits after the camera moved
        // to it, opens the pile's detail panel.
        map.touch(map.width / 2f to map.height / 2f - 4, map.width / 2f to map.height / 2f - 4)
        waitUntil { near.findViewById<View>(R.id.clDistance).visibility == View.VISIBLE }
        assertEquals(pile.pileName, near.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(pile.address, near.findViewById<TextView>(R.id.tvAddress).text.toString())

        near.findViewById<View>(R.id.ivCollection).click()
        waitUntil { near.shows("收藏成功") }
        assertTrue(state.collects.any { it.userId == 1 && it.kind == "pile" && it.targetId == pile.pileId })

        near.findViewById<View>(R.id.ivDistance).click()
        waitUntil { near.shows("要开始导航吗") }
        near.window.decorView.button("开始导航")!!.performClick()
        settle()
        val navi = nextStarted()!!
        assertEquals(NavigationUtil.PN_BAIDU_MAP, navi.`package`)
        // The Baidu URI carries latlng in Baidu coordinates; converting back with bdToGaoDe should
        // give the pile's position within 2e-5 degrees, with longitude at index 0.
        val (lat, lon) = Regex("destination=latlng:([0-9.]+),([0-9.]+)").find(navi.dataString!!)!!.destructured
        val gaoDe = NavigationUtil.bdToGaoDe(lat.toDouble(), lon.toDouble())
        assertEquals(pile.lon, gaoDe[0], 2e-5)
        assertEquals(pile.lat, gaoDe[1], 2e-5)

        // Dragging the map clears the search, so every pile's marker is shown again.
        map.touch(100f to 300f, 160f to 330f, 220f to 360f)
        waitUntil { map.map.getMapScreenMarkers().size == state.piles.size }
    }

    @Test
    fun aSearchTheServerRefusesEndsTheSessionInsteadOfCrashing() {
        loginAs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val near = launch<NearChargeActivity>().get()
        settle(800)
        // With the tokens cleared the backend refuses the search, and the test passes when the app
        // logs the user out.
        state.tokens.clear()
        near.findViewById<EditText>(R.id.etSearch).apply { setText("文三路") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { !UserUtils.isLogin() }
    }
}
