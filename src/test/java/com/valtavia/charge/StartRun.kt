/*
 * Runs the app's first launch under Robolectric with native drawing on a 360x640dp xhdpi screen,
 * saving a PNG and the visible texts after each step. The test looks up the launcher activity from
 * the package manager and confirms its policy dialog. It then builds the activity that was started
 * next as MainActivity, grants location in the shadow application and presses the permission
 * dialog's positive button. The last step waits until the Home tab shows with a known location.
 */
package com.valtavia.charge

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.valtavia.charge.module.main.MainActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher opens the app, the user agrees to the policy and allows location, and Home shows. Run with -Dtest=StartRun. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRun : AppTest() {

    /** Saves the screen (with its showing dialogs) as target/start/[name].png and prints its texts. */
    private fun shot(activity: Activity, name: String) {
        // Lets queued work and layout finish first, so the decor view has its real width and
        // height and current content before it is drawn.
        settle(500)
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // The activity window does not include dialogs because each dialog has a window of its
        // own, so each showing dialog is painted over the activity afterwards.
        decor.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.forEach {
            canvas.save()
            // Centres the dialog on the screen. For example, a 720px-wide decor and a 600px-wide
            // dialog give an x shift of (720-600)/2 = 60px; save and restore undo the shift before
            // the next dialog.
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        // mkdirs creates target/start when it is missing, so the first run can write its PNG.
        val file = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$file] " + screenTexts(activity).filter { it.isNotBlank() }.joinToString(" | "))
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the MAIN/LAUNCHER activity from the app's own package, so the test follows
        // whichever class the manifest marks as the entry point.
        val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val start = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher.setClassName(app, name)).setup().get()
        waitUntil { start.shows("用户协议") }
        shot(start, "1-policy")
        // Confirming the policy lets the start screen go on to the activity that nextStarted()
        // returns below; settle gives it time to start it.
        latestDialog()!!.window!!.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        settle(400)

        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        shot(main, "2-location")
        // The permissions are granted in the shadow before the dialog's positive button is
        // pressed, which takes the place of the user allowing location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Home counts as shown only when showIndex is 0 and the view model's location LiveData
        // holds a value.
        waitUntil { main.showIndex == 0 && main.vm.location.value != null }
        shot(main, "3-home")
    }
}
