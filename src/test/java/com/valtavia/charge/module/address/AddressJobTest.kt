/*
 * Drives the address list and edit screens through add, edit, delete and pick flows against the
 * stub backend's state.addresses. The list is launched directly. Each edit screen is found with
 * nextStarted, launched, and when it finishes returnTo passes its result code and intent back to
 * the list through the shadow. Assertions read both the backend state and the list adapter, so
 * each step checks storage and display. The pick test opens the list with isSelect and checks the
 * Parcelable result.
 */
package com.valtavia.charge.module.address

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.AddressBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AddressJobTest : AppTest() {

    /** The screen [from] started next, launched, and what it gives back handed to [from] when it finishes. */
    private fun EditAddressActivity.returnTo(from: Activity, started: android.content.Intent) {
        // Waits for the edit screen to finish before reading its result, because the result code
        // and intent are final only then; settle lets the list react to the result.
        waitUntil { isFinishing }
        shadowOf(from).receiveResult(started, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        settle()
    }

    private fun editNext(): Pair<EditAddressActivity, android.content.Intent> {
        // Every add and edit tap is expected to start EditAddressActivity; the assertion fails
        // early if another screen opened.
        val next = nextStarted()!!
        assertEquals(EditAddressActivity::class.java.name, next.component!!.className)
        // The intent is returned too, because receiveResult needs the same intent to route the
        // result back to the list.
        return launch<EditAddressActivity>(next).get() to next
    }

    @Test
    fun addWithAreaPickerAsDefaultEditThenDeleteFromMy() {
        loginAs()
        val list = launch<AddressActivity>(intent(AddressActivity::class.java)).get()
        waitUntil { list.shows("浙江省杭州市西湖区3幢2单元501") }
        list.findViewById<View>(R.id.btnAddAddress).performClick(); settle()
        val (add, addIntent) = editNext()
        assertTrue(add.shows("新增收货地址"))
        add.findViewById<TextView>(R.id.etName).text = "李四"
        add.findViewById<TextView>(R.id.etPhone).text = "13900000000"
        add.findViewById<TextView>(R.id.etAddress).text = "清波街道12号"
        add.findViewById<View>(R.id.tvArea).performClick(); settle()
        // The area picker is stepped through province, city and district, and the tvArea field
        // then shows the three joined by spaces.
        add.tap("浙江省"); add.tap("杭州市"); add.tap("上城区")
        assertTrue(add.shows("浙江省 杭州市 上城区"))
        // Switching on the default flag here is what should clear the default on address 801,
        // which is checked below.
        add.findViewById<View>(R.id.swDefault).performClick()
        add.findViewById<View>(R.id.btnConfirm).performClick()
        add.returnTo(list, addIntent)
        val a = state.addresses.single { it.consignee == "李四" }
        assertEquals(listOf("浙江省", "杭州市", "上城区", "清波街道12号"), listOf(a.province, a.city, a.district, a.doorPlate))
        // The pair form checks both sides in one assertion: the new address is default (1) and 801
        // is no longer default (0).
        assertEquals(1 to 0, a.isDefault to state.addresses.single { it.addressId == 801 }.isDefault)
        assertTrue(list.shows("浙江省杭州市上城区清波街道12号"))
        // The new default address sits at adapter index 1, which is why the edit and delete steps
        // use row 1.
        assertEquals(listOf(0, 1), list.adapter.data.map { it.isDefault })

        list.findViewById<RecyclerView>(R.id.recyclerView).row(1, R.id.ivEdit).performClick(); settle()
        val (edit, editIntent) = editNext()
        assertTrue(edit.shows("编辑收货地址"))
        edit.findViewById<TextView>(R.id.etAddress).text = "清波街道14号"
        edit.findViewById<View>(R.id.btnConfirm).performClick()
        edit.returnTo(list, editIntent)
        // a is the backend's own object, so the edit is seen in place without looking the address
        // up again.
        assertEquals("清波街道14号", a.doorPlate)
        assertTrue(list.shows("浙江省杭州市上城区清波街道14号"))

        list.findViewById<RecyclerView>(R.id.recyclerView).row(1, R.id.ivEdit).performClick(); settle()
        val (del, _) = editNext()
        del.findViewById<View>(R.id.tvDelete).performClick(); settle()
        // The confirm button of the delete dialog is found by its text.
        del.tap("删除")
        waitUntil { del.isFinishing }
        settle()
        assertFalse(state.addresses.any { it.addressId == a.addressId })
        // After the default address is deleted, 801 is expected to be default again.
        assertEquals(1, state.addresses.single { it.addressId == 801 }.isDefault)
        assertEquals(listOf(801), list.adapter.data.map { it.addressId })
    }

    @Test
    fun pickingGivesTheAddressBackToPlaceOrder() {
        loginAs()
        // Coordinates are set on 801 so the test can check that the picked result carries location
        // fields as well as the id.
        state.addresses.single { it.addressId == 801 }.apply { locationLat = 30.2741; locationLon = 120.1551 }
        val pick = launch<AddressActivity>(intent(AddressActivity::class.java).putExtra("isSelect", true)).get()
        waitUntil { pick.shows("浙江省杭州市西湖区3幢2单元501") }
        pick.tap("浙江省杭州市西湖区3幢2单元501")
        // In select mode a tap on a row finishes the list at once with RESULT_OK, with no further
        // screen.
        assertTrue(pick.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        val picked = shadowOf(pick).resultIntent.getParcelableExtra<AddressBean>("address")!!
        assertEquals(801 to 30.2741, picked.addressId to picked.locationLat)
    }
}
