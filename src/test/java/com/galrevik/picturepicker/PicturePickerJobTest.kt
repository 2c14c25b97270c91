/*
 * Robolectric tests that drive the picture picker through app screens and through a bare host
 * activity. They check crop edits on a camera shot for the settings avatar, multi-pick and then
 * single-pick in the repair form, a shot that lands after the activity is recreated, badge
 * numbering against the limit, and album grouping. gallery() sets up the media store, and
 * waitUntil/settle run the main looper until the dialogs and results arrive.
 */
package com.galrevik.picturepicker

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrevik.picturepicker.crop.CropActivity
import com.galrevik.picturepicker.crop.CropContract
import com.galrevik.picturepicker.ui.MuchDialog
import com.galrevik.picturepicker.ui.SelectPictureDialog
import com.valtavia.charge.AppTest
import com.valtavia.charge.module.charge.ui.activity.RepairActivity
import com.valtavia.charge.module.user.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics, so bitmaps really decode and compress and the crop's square size can be
 * measured.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturePickerJobTest : AppTest() {

    /** The host's part: Robolectric has no GL to ask, so the served cropper gets its texture limit here. */
    @Before
    fun textureSize() {
        // Sets the cropper's static texture limit to 2048 through reflection before each case.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
    }

    /**
     * The picker shows as a fragment tagged "much" or "one". The test waits until that fragment
     * has a view.
     */
    private fun grid(host: FragmentActivity, tag: String): RecyclerView {
        waitUntil { host.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return host.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Compares against the adapter's data list, so it gives -1 for a Uri that is not listed.
     */
    private fun RecyclerView.at(uri: Uri) = (adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { it == uri }

    /**
     * Starts at 1 because row 0 is the camera entry.
     */
    private fun RecyclerView.badges() = (1 until adapter!!.itemCount).map { row(it, R.id.tvCount).let { v -> (v as TextView).text.toString() } }

    /**
     * Waiting for four rows fits only galleries of three pictures plus the camera row.
     */
    private fun much(n: Int): Pair<FragmentActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PicturePicker.Builder().setMuch(n).isCamera(true).open(host) {}
        val g = grid(host, "much")
        waitUntil { g.adapter!!.itemCount == 4 && g.findViewHolderForAdapterPosition(3) != null }
        return host to g
    }

    @Test
    fun settingsAvatarFromTheCameraIsRotatedFlippedAndCroppedSquareAndBackCancels() {
        gallery()
        loginAs()
        val setting = launch<SettingActivity>().get()
        rearmClicks()
        setting.findViewById<View>(com.valtavia.charge.R.id.llHeader).performClick()
        settle()
        rearmClicks()
        setting.selectImageDialog.dialog!!.findViewById<View>(com.valtavia.charge.R.id.tvCamera).performClick()
        settle()
        // Writes a PNG to the capture's EXTRA_OUTPUT and answers RESULT_OK.
        val shot = cameraShoots(setting)
        settle()
        val request = shadowOf(setting).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropActivity::class.java, request).setup().get()
        val view = crop.cropImage.getChildAt(0) as com.canhub.cropper.CropImageView
        waitUntil { view.wholeImageRect != null }
        // Cancel is hidden on this path, so back is the only way to leave.
        assertEquals(View.GONE, crop.findViewById<View>(R.id.tvCancel).visibility)
        crop.findViewById<View>(R.id.tvRotate).performClick()
        crop.findViewById<View>(R.id.ivHorizontal).performClick()
        crop.findViewById<View>(R.id.tvVertical).performClick()
        // One rotate tap gives 90 degrees, and the two flip taps set both flips.
        assertEquals(90, view.rotatedDegrees)
        assertTrue(view.isFlippedHorizontally && view.isFlippedVertically)
        crop.tvCrop.performClick()
        waitUntil { crop.isFinishing }
        val result = CropContract().parseResult(shadowOf(crop).resultCode, shadowOf(crop).resultIntent)!!
        assertTrue(result.isSuccess)
        // outUri is the original shot, and the cropped file is separate.
        assertEquals(shot, result.outUri)
        val out = BitmapFactory.decodeFile(result.cropUri!!.path)
        // A square crop allows 1 px for rounding.
        assertEquals(out.width.toFloat(), out.height.toFloat(), 1f)

        // A second crop screen from the same request, closed with back, gives no success and no
        // cropUri.
        val back = Robolectric.buildActivity(CropActivity::class.java, request).setup().get()
        back.onBackPressed()
        val cancelled = CropContract().parseResult(shadowOf(back).resultCode, shadowOf(back).resultIntent)!!
        assertFalse(cancelled.isSuccess)
        assertNull(cancelled.cropUri)
    }

    @Test
    fun repairPicksSeveralThenTheLastOneAloneUpToThree() {
        loginAs()
        // The media store sorts by modified time with the newest first, so the grid is camera,
        // shots[1], shots[2], shots[0]. at() finds each one's row.
        val shots = gallery("Camera" to 100L, "Camera" to 300L, "Screenshots" to 200L)
        val repair = launch<RepairActivity>(intent(RepairActivity::class.java).putExtra("pileId", 1).putExtra("name", "桩")).get()
        val rv = repair.findViewById<RecyclerView>(com.valtavia.charge.R.id.rvSelect)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.row(0, com.valtavia.charge.R.id.ivAdd).performClick()
        settle(500)
        val g = grid(repair, "much")
        waitUntil { g.adapter!!.itemCount == 4 && g.findViewHolderForAdapterPosition(3) != null }
        shots.take(2).forEach { g.row(g.at(it), R.id.tvCount).performClick(); settle(100) }
        val dialog = repair.supportFragmentManager.findFragmentByTag("much")!!.requireView()
        // Two of a limit of three are selected.
        assertEquals("2/3", dialog.findViewById<TextView>(R.id.count).text.toString())
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        settle()
        assertEquals(shots.take(2), repair.selectAda.imageData)

        rearmClicks()
        // With two pictures in the form, its add button is at row 2. Since one slot is left, the
        // single-pick dialog "one" opens.
        rv.row(2, com.valtavia.charge.R.id.ivAdd).performClick()
        settle(500)
        val one = grid(repair, "one")
        waitUntil { one.adapter!!.itemCount == 4 && one.findViewHolderForAdapterPosition(3) != null }
        one.row(one.at(shots[2]), R.id.checkBox).performClick()
        repair.supportFragmentManager.findFragmentByTag("one")!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        settle()
        // The single pick is put in front of the earlier two, and at three pictures the form shows
        // no add row.
        assertEquals(listOf(shots[2], shots[0], shots[1]), repair.selectAda.imageData)
        assertEquals(3, rv.adapter!!.itemCount)
    }

    @Test
    fun aShotTakenWhileThePickerWasRecreatedStillArrives() {
        gallery("A" to 1L)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        PicturePicker.Builder().setMuch(1).isCamera(true).open(host.get()) {}
        // Row 0 of the single picker is the camera. Tapping it sends a capture request whose
        // EXTRA_OUTPUT the test keeps.
        grid(host.get(), "one").row(0, R.id.camera).performClick()
        val capture = shadowOf(host.get()).nextStartedActivityForResult
        val shot = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The picture is only written after recreation, so the result has to reach the recreated
        // picker.
        host.recreate()
        val g = grid(host.get(), "one")
        waitUntil { g.adapter!!.itemCount == 2 }
        png(host.get().contentResolver.openOutputStream(shot)!!)
        shadowOf(host.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null)
        // The shot appears right after the camera row.
        assertEquals(shot, (g.adapter as BaseQuickAdapter<*, *>).getItem(1))
    }

    @Test
    fun badgesFollowTheSelectionOrderStopAtTheMaximumAndRenumberWhenOneIsDropped() {
        gallery("A" to 1L, "A" to 2L, "A" to 3L)
        val (host, g) = much(2)
        // Rows 1 to 3 hold times 3, 2 and 1. Tapping row 3 gives it badge 1 and row 1 badge 2. Row
        // 2 is refused at the limit of 2, with a message.
        listOf(3, 1, 2).forEach { g.row(it, R.id.tvCount).performClick(); settle(100) }
        assertEquals(listOf("2", "", "1"), g.badges())
        assertTrue(host.shows("最多只能选择2张图片"))
        g.row(3, R.id.tvCount).performClick()
        settle(100)
        // Dropping row 3 renumbers row 1 from 2 to 1.
        assertEquals(listOf("1", "", ""), g.badges())
        assertEquals("1/2", host.supportFragmentManager.findFragmentByTag("much")!!.requireView().findViewById<TextView>(R.id.count).text.toString())
    }

    @Test
    fun albumsGroupByBucketAfterAllAndSkipEmptyOnes() {
        val (a, b, c) = gallery("Camera" to 1L, "Screenshots" to 3L, "Camera" to 2L)
        val (host, g) = much(3)
        val much = host.supportFragmentManager.findFragmentByTag("much") as MuchDialog
        much.requireView().findViewById<View>(R.id.tvName).performClick()
        settle()
        val albums = latestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { albums.findViewHolderForAdapterPosition(2) != null }
        // Albums follow 全部 in the order of their newest picture: Screenshots holds time 3, then
        // Camera holds times 2 and 1.
        assertEquals(listOf("全部(3)", "Screenshots(1)", "Camera(2)"), (0..2).map { albums.row(it, R.id.name).let { v -> (v as TextView).text.toString() } })
        albums.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle()
        // Choosing Camera lists c (time 2) before a (time 1).
        assertEquals(listOf(c, a), (1 until g.adapter!!.itemCount).map { (g.adapter as MuchDialog.MuchAdapter).getItem(it) })

        val camera = Uri.parse("拍照")
        val dialog = SelectPictureDialog(true, host)
        dialog.setMap(linkedMapOf("全部" to arrayListOf(camera, a, b), "空" to arrayListOf(camera), "B" to arrayListOf(camera, b)))
        // Each list begins with the camera entry, which the count leaves out. So 全部 counts 2, B
        // counts 1, and 空, holding nothing else, is dropped.
        assertEquals(listOf("全部" to 2, "B" to 1), dialog.adapter.data.map { it.name to it.count })
        assertEquals(0, dialog.selectIndex)
    }
}
