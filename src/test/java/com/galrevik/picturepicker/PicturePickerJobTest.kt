package com.galrevik.picturepicker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galrevik.picturepicker.crop.CropActivity
import com.galrevik.picturepicker.crop.CropContract
import com.galrevik.picturepicker.crop.CropRequest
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturePickerJobTest : AppTest() {

    /** The device's media store as the picker queries it: inserted images, newest first, served from their files. */
    class Store : ContentProvider() {
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values).apply { put(Media._ID, rows.size + 1L) }
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, Media.DATE_MODIFIED)).apply {
                rows.sortedByDescending { it.getAsLong(Media.DATE_MODIFIED) }.forEach { r -> addRow(columnNames.map { r.get(it) }) }
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(rows[uri.lastPathSegment!!.toInt() - 1].getAsString(Media.DATA)), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        Robolectric.setupContentProvider(Store::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun png(file: File, w: Int = 80, h: Int = 60) = file.apply {
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Inserts images (album to modified time) into the media store; gives their Uris in insertion order. */
    private fun images(vararg albums: Pair<String, Long>) = albums.mapIndexed { i, (album, time) ->
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.BUCKET_DISPLAY_NAME, album); put(Media.DATE_MODIFIED, time)
            put(Media.DATA, png(File(app.cacheDir, "img$i.png")).absolutePath)
        })!!
    }

    private fun grid(host: FragmentActivity, tag: String): RecyclerView {
        waitUntil { host.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return host.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.item(pos: Int, id: Int): View = findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(id)

    private fun RecyclerView.badges() = (1 until adapter!!.itemCount).map { item(it, R.id.tvCount).let { v -> (v as TextView).text.toString() } }

    private fun much(n: Int): Pair<FragmentActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PicturePicker.Builder().setMuch(n).isCamera(true).open(host) {}
        val g = grid(host, "much")
        waitUntil { g.adapter!!.itemCount == 4 && g.findViewHolderForAdapterPosition(3) != null }
        return host to g
    }

    @Test
    fun asSettingsUsesIt_pickOneThenCropToASquareFileUri() {
        loginAs()
        val older = images("Camera" to 100L, "Screenshots" to 200L)[0]
        val setting = launch<SettingActivity>().get()
        var picked: List<Uri>? = null
        PicturePicker.Builder().setMuch(1).isCamera(true).open(setting) { picked = this }
        val g = grid(setting, "one")
        waitUntil { g.adapter!!.itemCount == 3 && g.findViewHolderForAdapterPosition(2) != null }
        g.item(2, R.id.checkBox).performClick()
        setting.supportFragmentManager.findFragmentByTag("one")!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        settle()
        assertEquals(listOf(older), picked)

        setting.cropLau.launch(CropRequest(picked!![0], 1, 1))
        val request = shadowOf(setting).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropActivity::class.java, request).setup().get()
        val view = crop.cropImage.getChildAt(0) as com.canhub.cropper.CropImageView
        waitUntil { view.wholeImageRect != null }
        assertEquals(View.GONE, crop.findViewById<View>(R.id.tvCancel).visibility)
        crop.findViewById<View>(R.id.tvRotate).performClick()
        crop.findViewById<View>(R.id.ivHorizontal).performClick()
        crop.findViewById<View>(R.id.tvVertical).performClick()
        assertEquals(90, view.rotatedDegrees)
        assertTrue(view.isFlippedHorizontally && view.isFlippedVertically)
        crop.tvCrop.performClick()
        waitUntil { crop.isFinishing }
        val result = CropContract().parseResult(shadowOf(crop).resultCode, shadowOf(crop).resultIntent)!!
        assertTrue(result.isSuccess)
        assertEquals(older, result.outUri)
        val out = BitmapFactory.decodeFile(result.cropUri!!.path)
        assertEquals(out.width.toFloat(), out.height.toFloat(), 1f)

        val back = Robolectric.buildActivity(CropActivity::class.java, request).setup().get()
        back.onBackPressed()
        val cancelled = CropContract().parseResult(shadowOf(back).resultCode, shadowOf(back).resultIntent)!!
        assertFalse(cancelled.isSuccess)
        assertNull(cancelled.cropUri)
    }

    @Test
    fun asRepairUsesIt_takeOneWithTheCameraPickSeveralAndTheAdapterHoldsThem() {
        loginAs()
        val shots = images("Camera" to 100L, "Camera" to 300L, "Screenshots" to 200L)
        val repair = launch<RepairActivity>(intent(RepairActivity::class.java).putExtra("pileId", 1).putExtra("name", "桩")).get()
        val rv = repair.findViewById<RecyclerView>(com.valtavia.charge.R.id.rvSelect)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.item(0, com.valtavia.charge.R.id.ivAdd).performClick()
        settle(500)
        val g = grid(repair, "much")
        waitUntil { g.adapter!!.itemCount == 4 && g.findViewHolderForAdapterPosition(0) != null }

        g.item(0, R.id.camera).performClick()
        val capture = shadowOf(repair).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        png(File(app.externalCacheDir, out.lastPathSegment!!))
        shadowOf(repair).receiveResult(capture, Activity.RESULT_OK, null)
        waitUntil { g.adapter!!.itemCount == 5 && g.findViewHolderForAdapterPosition(4) != null }

        g.item(3, R.id.tvCount).performClick()
        settle(100)
        g.item(1, R.id.tvCount).performClick()
        settle()
        val dialog = repair.supportFragmentManager.findFragmentByTag("much")!!.requireView()
        assertEquals("2/3", dialog.findViewById<TextView>(R.id.count).text.toString())
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        settle()
        assertEquals(listOf(shots[0], out), repair.selectAda.imageData)
        assertEquals(3, rv.adapter!!.itemCount)
    }

    @Test
    fun badgesFollowTheSelectionOrderAndRenumberWhenOneIsDropped() {
        images("A" to 1L, "A" to 2L, "A" to 3L)
        val (host, g) = much(3)
        listOf(3, 1, 2).forEach { g.item(it, R.id.tvCount).performClick(); settle(100) }
        assertEquals(listOf("2", "3", "1"), g.badges())
        g.item(3, R.id.tvCount).performClick()
        settle(100)
        assertEquals(listOf("1", "2", ""), g.badges())
        assertEquals("2/3", host.supportFragmentManager.findFragmentByTag("much")!!.requireView().findViewById<TextView>(R.id.count).text.toString())
    }

    @Test
    fun noMoreThanTheMaximumCanBeSelected() {
        images("A" to 1L, "A" to 2L, "A" to 3L)
        val (host, g) = much(2)
        (1..3).forEach { g.item(it, R.id.tvCount).performClick(); settle(100) }
        assertEquals(listOf("1", "2", ""), g.badges())
        assertTrue(host.shows("最多只能选择2张图片"))
        assertEquals("2/2", host.supportFragmentManager.findFragmentByTag("much")!!.requireView().findViewById<TextView>(R.id.count).text.toString())
    }

    @Test
    fun albumsGroupByBucketAfterAllAndSkipEmptyOnes() {
        val (a, b, c) = images("Camera" to 1L, "Screenshots" to 3L, "Camera" to 2L)
        val (host, g) = much(3)
        val much = host.supportFragmentManager.findFragmentByTag("much") as MuchDialog
        much.requireView().findViewById<View>(R.id.tvName).performClick()
        settle()
        val albums = latestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { albums.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("全部(3)", "Screenshots(1)", "Camera(2)"), (0..2).map { albums.item(it, R.id.name).let { v -> (v as TextView).text.toString() } })
        albums.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle()
        assertEquals(listOf(c, a), (1 until g.adapter!!.itemCount).map { (g.adapter as MuchDialog.MuchAdapter).getItem(it) })

        val camera = Uri.parse("拍照")
        val dialog = SelectPictureDialog(true, host)
        dialog.setMap(linkedMapOf("全部" to arrayListOf(camera, a, b), "空" to arrayListOf(camera), "B" to arrayListOf(camera, b)))
        assertEquals(listOf("全部" to 2, "B" to 1), dialog.adapter.data.map { it.name to it.count })
        assertEquals(0, dialog.selectIndex)
    }
}
