/*
 * Checks the update dialog's download path against the stub backend. The test opens the dialog on
 * MainActivity with a VersionBean whose URL points at the backend's files endpoint, presses
 * confirm and waits for the callback to hand over the saved file. It then checks that the bytes
 * match the stored upload and that the bar and label read 100. After settling, it checks that the
 * confirm and cancel controls are usable again.
 */
package com.valtavia.charge.dialog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.VersionBean
import com.valtavia.charge.module.main.MainActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UpDataDialogJobTest : AppTest() {

    @Test
    fun updateDownloadsThePackageWithProgress() {
        val main = launch<MainActivity>().get()
        // The download URL is built from backend.baseUrl, so the request goes to the test backend,
        // which serves it from state.uploads.
        val dialog = UpDataDialog(main, VersionBean("修复已知问题", "1.0.1", "0.2", backend.baseUrl + "files/charge-update.apk"))
        var saved: File? = null
        // The callback's file argument is captured, and a non-null value is the signal that the
        // download has finished.
        dialog.callback = { _, file -> saved = file }
        dialog.showDialog()
        waitUntil { main.shows("版本:1.0.1") }
        val root = latestDialog()!!.window!!.decorView
        root.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil { saved != null }
        // The downloaded file must match the stored upload byte for byte, not only in size.
        assertArrayEquals(state.uploads["charge-update.apk"]!!.bytes, saved!!.readBytes())
        assertEquals(100, root.findViewById<ProgressBar>(R.id.pbProgress).progress)
        assertEquals("100%", root.findViewById<TextView>(R.id.tvProgress).text.toString())
        // The button and cancel checks come after a settle, because they hold only once the work
        // queued after completion has run.
        settle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvConfirm).visibility)
        assertTrue(root.findViewById<View>(R.id.ivCancel).isEnabled)
    }
}
