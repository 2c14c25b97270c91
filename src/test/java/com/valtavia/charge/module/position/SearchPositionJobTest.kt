/*
 * Drives the place-picking screen end to end under Robolectric. A helper opens the screen from the
 * main screen's area label, and each test then acts on the activity that was started. The first
 * test walks the province, city and district lists, searches, taps a result, and feeds the
 * returned Intent back into the main activity, expecting the distances shown there to change. The
 * second test clears the location system property and expects the relocate path to report failure
 * without finishing. Both rely on AppTest helpers such as launch, settle, waitUntil, shows and
 * nextStarted.
 */
package com.valtavia.charge.module.position

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SearchPositionJobTest : AppTest() {

    /** The row of a list (in the activity or a showing dialog) that shows [text], clicked as the user taps it. */
    private fun Activity.tapRow(text: String) {
        // Searches the activity window first and then every dialog still showing, so a list inside
        // a picker dialog can also be reached.
        val roots = listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        // Walks the tree depth-first and returns the first visible TextView whose whole text
        // equals the target; a partial match does not count.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // firstNotNullOf throws when no root holds the text, so a missing row fails the test here.
        var row = roots.firstNotNullOf { find(it) }
        // Climbs from the TextView to the direct child of the RecyclerView, which is the item view
        // that receives the click. A text that sits outside any RecyclerView ends in a failed cast
        // once the climb reaches the root.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        settle()
    }

    /**
     * Grants both location permissions, then waits for a known shop name as the sign that the home
     * data arrived. It taps the area label and checks that SearchPositionActivity was requested.
     * Both activities are returned so a test can later deliver the result back to the main one.
     */
    private fun openFromHome(): Pair<MainActivity, SearchPositionActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = launch<MainActivity>().get()
        waitUntil { main.shows("极速数码专营店") }
        main.findViewById<View>(R.id.tvArea).performClick()
        settle()
        // Launching from the very Intent the click started gives the search screen the same
        // extras.
        val request = nextStarted()!!
        assertEquals(SearchPositionActivity::class.java.name, request.component!!.className)
        return main to launch<SearchPositionActivity>(request).get()
    }

    @Test
    fun pickingAnAreaAndAPlaceSendsItBackToHomeWhichReloads() {
        val (main, search) = openFromHome()
        assertTrue(search.shows("西湖区") && search.shows("在西湖文化广场附近"))
        // Records the home distance labels before the change, so the end of the test can show they
        // were recomputed.
        val distancesBefore = screenTexts(main).filter { it.contains("公里") }

        search.findViewById<View>(R.id.tvArea).performClick()
        waitUntil { search.shows("浙江省") }
        // Each tap drills one level deeper, and the area label then shows only the last level
        // picked.
        search.tapRow("浙江省")
        search.tapRow("杭州市")
        search.tapRow("上城区")
        assertEquals("上城区", search.findViewById<TextView>(R.id.tvArea).text.toString())

        search.findViewById<EditText>(R.id.btnSearch).setText("杭州")
        waitUntil { search.shows("杭州东站") }
        // The search result list must hold exactly one match for this query.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rlCitySearch).adapter!!.itemCount)
        search.tapRow("杭州东站")
        assertTrue(search.isFinishing)
        val result = shadowOf(search).resultIntent
        assertEquals(9999, shadowOf(search).resultCode)
        assertEquals("杭州东站", result.getStringExtra("cityName"))
        assertEquals(30.2906, result.getDoubleExtra("lat", 0.0), 1e-6)

        // Hands the search screen's result to the main activity as if it had started the search
        // for result, which triggers its reload.
        shadowOf(main).receiveResult(search.intent, 9999, result)
        waitUntil { main.findViewById<TextView>(R.id.tvArea).text.toString() == "杭州东站" }
        // Waits for a non-empty set that differs from the earlier one. Without the non-empty
        // check, an empty list during the reload would pass the inequality below.
        waitUntil { screenTexts(main).filter { it.contains("公里") }.let { it.isNotEmpty() && it != distancesBefore } }
        assertNotEquals(distancesBefore, screenTexts(main).filter { it.contains("公里") })
    }

    @Test
    fun relocatingWithoutAnyLocationShowsTheFailureAndGivesNoPlace() {
        val (_, search) = openFromHome()
        // Saves the property so the finally block can put it back for later tests; clearing it
        // leaves the relocate call with no location to report.
        val place = System.getProperty("charge.location")
        System.clearProperty("charge.location")
        try {
            search.findViewById<View>(R.id.reSetPosition).performClick()
            settle()
            // The in-progress text must appear straight after the tap, before the failure text
            // replaces it.
            assertTrue(search.shows("定位....."))
            waitUntil { search.shows("定位失败") }
            // Tapping the current-position label after a failure must not close the screen, so no
            // place is returned.
            search.findViewById<View>(R.id.tvCurrentPosition).performClick()
            settle()
            assertFalse(search.isFinishing)
        } finally {
            System.setProperty("charge.location", place)
        }
    }
}
