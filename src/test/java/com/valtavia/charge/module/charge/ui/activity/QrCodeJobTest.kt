/*
 * Tests the scan screen opened from MainActivity's QR icon. showToCamera encodes text with ZXing
 * into a 300x300 PNG and puts its path in the charge.scan.image system property for the scanner to
 * read; the @After method clears it. A pile's own code closes the scanner and opens
 * ChargePayActivity for that facility. An unknown code shows its text in a dialog, and after the
 * dialog is closed the number can be typed by hand.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class QrCodeJobTest : AppTest() {

    /** A QR code of [text] drawn into a PNG that the scanner stand-in's camera "sees". */
    private fun showToCamera(text: String) {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Each pixel index maps to x = it % width and y = it / width, so with width 300 index 301
        // is (1,1); set bits become black and the rest white.
        val bitmap = Bitmap.createBitmap(IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }, m.width, m.height, Bitmap.Config.ARGB_8888)
        val file = File.createTempFile("code", ".png").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A system property is used because the scanner reads the image path from it, and @After
        // clears it so later tests don't pick it up.
        System.setProperty("charge.scan.image", file.path)
    }

    @After
    fun noCamera() {
        System.clearProperty("charge.scan.image")
    }

    private fun openFromMain(): QrCodeActivity {
        loginAs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = launch<MainActivity>().get()
        main.findViewById<View>(R.id.ivQrcode).click()
        settle()
        return launch<QrCodeActivity>(nextStarted()).get()
    }

    private fun chargePayOpened(facilityId: Int) {
        val next = nextStarted()!!
        assertEquals(ChargePayActivity::class.java.name, next.component!!.className)
        // The facilityNo extra holds JSON, and the test checks that its facilityId belongs to the
        // scanned or typed facility.
        assertEquals(facilityId, JSONObject(next.getStringExtra("facilityNo")!!).getInt("facilityId"))
    }

    @Test
    fun scanningAPileCodeOpensItsChargePay() {
        // The facility's own qrCode is what gets encoded, so the scan uses the same data the
        // backend stores.
        val facility = state.piles.flatMap { it.facilities }.first { it.facilityNo == "10010001" }
        showToCamera(facility.qrCode)
        val qr = openFromMain()
        waitUntil { qr.isFinishing }
        chargePayOpened(facility.facilityId)
    }

    @Test
    fun aForeignCodeShowsTheHintAndTheNumberCanBeTypedInstead() {
        showToCamera("https://example.com/x")
        val qr = openFromMain()
        waitUntil { qr.shows("https://example.com/x") }
        // An unrecognised code keeps the scanner open.
        assertTrue(!qr.isFinishing)
        latestDialog()!!.findViewById<View>(R.id.ivCancel).click()
        settle()
        assertEquals(View.VISIBLE, qr.findViewById<View>(R.id.llNum).visibility)
        // The spaces around the number check that typed input still finds facility 10020001.
        qr.findViewById<EditText>(R.id.etNum).setText(" 10020001 ")
        qr.findViewById<View>(R.id.tvConfirm).click()
        waitUntil { qr.isFinishing }
        chargePayOpened(state.piles.flatMap { it.facilities }.first { it.facilityNo == "10020001" }.facilityId)
    }
}
