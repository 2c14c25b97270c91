/*
 * Tests the settings screen with native graphics, so real bitmaps can be encoded and cropped. The
 * avatar test writes a red PNG to the cache and answers the picker's result with it. It then runs
 * the crop activity from the Intent the screen started, feeds the crop result back, waits for the
 * upload to reach the stub backend, and renames the user through a dialog. The second test toggles
 * the home switch, logs out, and closes a second account.
 */
package com.valtavia.charge.module.user.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.galrevik.picturepicker.crop.CropActivity
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.home.HomeFragment
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native mode makes Bitmap creation, compression and decoding real rather than shadowed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingJobTest : AppTest() {

    /**
     * Before each test, sets the cropper library's static maximum texture size to 2048 by
     * reflection, so its image scaling works from a fixed limit.
     */
    @Before
    fun textureSize() {
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
    }

    @Test
    fun avatarIsPickedCroppedUploadedAndNicknameChanged() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The 80x60 image is not square, so the ratio check below shows the crop frame is held at
        // 1:1 rather than fitted to the photo.
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        loginAs()
        val me = state.users.first { it.userId == 1 }
        val setting = launch<SettingActivity>().get()
        assertTrue(setting.shows(me.nickName) && setting.shows(me.phoneNumber))

        rearmClicks()
        setting.findViewById<View>(R.id.llHeader).performClick()
        settle()
        rearmClicks()
        // Choosing the photo option in the image dialog must start an ACTION_PICK for result.
        setting.selectImageDialog.dialog!!.findViewById<View>(R.id.tvPhoto).performClick()
        settle()
        val pick = shadowOf(setting).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick with a file Uri to the PNG; the screen then starts the crop screen for
        // result.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle()
        val cropFor = shadowOf(setting).nextStartedActivityForResult
        // Building the crop screen from the exact Intent hands it the picked image.
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropFor.intent).setup().get()
        val view = crop.cropImage.getChildAt(0) as com.canhub.cropper.CropImageView
        // Waits until the image is laid out in the crop view, because cropRect is only read after
        // that.
        waitUntil { view.wholeImageRect != null }
        // Even for the 80x60 photo, the crop frame's width divided by its height must be 1 within
        // 0.05.
        assertEquals(1f, view.cropRect!!.width().toFloat() / view.cropRect!!.height(), 0.05f)
        crop.tvCrop.performClick()
        waitUntil { crop.isFinishing }
        // Passes the crop screen's own result code and Intent back to settings, as the system
        // would.
        shadowOf(setting).receiveResult(cropFor.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        try {
            // Uses a longer wait of 15000. The backend avatar must take an uploaded name starting
            // with "up", and the locally stored user's avatar must end with that name.
            waitUntil(15000) { me.avatar.startsWith("up") && UserUtils.getUserInfo()!!.avatar!!.endsWith(me.avatar) }
        } catch (e: AssertionError) {
            // On timeout the error lists the avatar value, the crop result code, its extras keys
            // and the screen texts.
            throw AssertionError("${me.avatar} ${shadowOf(crop).resultCode} ${shadowOf(crop).resultIntent?.extras?.keySet()} ${screenTexts(setting)}")
        }
        // The upload map is keyed by the name the backend stored, and the stored bytes must not be
        // empty.
        val upload = state.uploads[me.avatar]!!
        assertTrue(upload.bytes.isNotEmpty())
        assertTrue(UserUtils.getUserInfo()!!.avatar!!.endsWith(me.avatar))

        val old = me.nickName
        rearmClicks()
        setting.findViewById<View>(R.id.llNickName).performClick()
        settle()
        val dialog = latestDialog()!!.window!!.decorView
        dialog.findViewById<EditText>(R.id.etNickname).setText("新名字")
        rearmClicks()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        try {
            waitUntil { me.nickName == "新名字" && setting.shows("新名字") }
            assertEquals("新名字", UserUtils.getUserInfo()!!.nickName)
        } finally {
            // Restores the nickname on the shared backend user, so other tests see the seeded
            // value even if the wait fails.
            me.nickName = old
        }
    }

    @Test
    fun homeSwitchLogOutAndCloseTheAccount() {
        loginAs()
        val setting = launch<SettingActivity>().get()
        val sw = setting.findViewById<SwitchCompat>(R.id.swOpen)
        // The switch starts off, and one click must store 0 under isopen in the ISOPEN
        // preferences; -1 would mean nothing was written.
        assertFalse(sw.isChecked)
        sw.performClick()
        assertEquals(0, setting.getSharedPreferences("ISOPEN", 0).getInt("isopen", -1))
        rearmClicks()
        setting.findViewById<View>(R.id.llLogout).performClick()
        settle()
        setting.tap("立即退出")
        // Confirming logout clears the login at once, without any wait.
        assertFalse(UserUtils.isLogin())
        val main = launch<MainActivity>().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // After logout the home banner is still visible.
        assertEquals(View.VISIBLE, home.headerBinding.banner.visibility)

        // Uses a different account for closing, so only that phone number's user is deleted and
        // user 1 is left in place.
        loginAs("13800000077")
        val other = launch<SettingActivity>().get()
        rearmClicks()
        other.findViewById<View>(R.id.llUnLog).performClick()
        settle()
        other.tap("立即注销")
        // Closing removes the user from the backend first; the local login is checked as cleared
        // afterwards.
        waitUntil { state.users.none { it.phoneNumber == "13800000077" } }
        settle()
        assertFalse(UserUtils.isLogin())
    }
}
