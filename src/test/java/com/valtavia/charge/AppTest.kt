package com.valtavia.charge

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.appBase.MyApplication
import com.valtavia.charge.utils.LocationUtils
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.fromJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.io.File

/**
 * Base of the app's tests: the backend stand-in runs once per test JVM and the app's settings point
 * at it before MyApplication starts; helpers drive the main looper while the app's requests run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val backend: BackendServer by lazy {
            BackendServer.start().also {
                System.setProperty("charge.baseUrl", it.baseUrl)
                System.setProperty("charge.captchaHost", it.baseUrl)
                System.setProperty("charge.amapHost", it.baseUrl)
                System.setProperty("charge.location", "30.2741,120.1551,浙江省,杭州市,西湖区,文三路,西湖文化广场,330106")
            }
        }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend
        }

        private val http = OkHttpClient()
    }

    val state get() = backend.state

    /** Runs the main looper until [cond] holds, letting the app's requests come back. */
    fun waitUntil(timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        var last = System.currentTimeMillis()
        while (true) {
            last = step(last)
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(15)
        }
    }

    /** Lets queued work and requests in flight settle. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            last = step(last)
            Thread.sleep(15)
        }
    }

    /** The main looper's clock moves as much as real time did (at least 15 ms), then it runs what is due. */
    private fun step(last: Long): Long {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(15L, now - last)))
        return now
    }

    /** Each case starts as a fresh install against the seeded backend (FileProvider forgets the last case's folders). */
    @Before
    fun freshStart() {
        backend.reset()
        LocationUtils.location = null
        MyApplication.location = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Lets the app's click debouncing (blankj ClickUtils, a global flag re-armed after 200 ms) run out. */
    @After
    fun rearmClicks() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The screens close as the process would end, so their polling and requests stop with the case. */
    @After
    fun closeScreens() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun call(path: String, body: String? = null, token: String? = null): String {
        val b = Request.Builder().url(backend.baseUrl + path)
        token?.let { b.header("Authorization", it) }
        body?.let { b.post(it.toRequestBody("application/json".toMediaType())) }
        return http.newCall(b.build()).execute().use { it.body!!.string() }
    }

    /** The user logs in as the app does (captcha, SMS code, login, user info) and the app keeps it. */
    fun loginAs(phone: String = "13800000001"): UserInfo {
        call("api/captcha?uuid=t$phone")
        call("api/v2/getSmsCode", """{"code":"${state.captchas["t$phone"]}","uuid":"t$phone","phoneNumber":"$phone","fromCode":1}""")
        val login = JsonParser.parseString(call("api/login", """{"phoneNumber":"$phone","smsCode":"${state.smsCodes[phone]}","promoCode":"","fromCode":1}""")).asJsonObject
        val token = login["data"].asString
        val info = JsonParser.parseString(call("api/userInfo", token = token)).asJsonObject["data"].toString().fromJson<UserInfo>()
        UserUtils.setToken(token)
        UserUtils.setUserInfo(info)
        return info
    }

    val launched = mutableListOf<ActivityController<*>>()

    inline fun <reified A : Activity> launch(intent: Intent? = null): ActivityController<A> =
        (if (intent == null) Robolectric.buildActivity(A::class.java) else Robolectric.buildActivity(A::class.java, intent)).setup()
            .also { launched += it }

    fun intent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Every visible text under [root], in order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Texts of the activity and of the dialogs (popups) showing now. */
    fun screenTexts(activity: Activity): List<String> =
        texts(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    fun Activity.shows(text: String) = screenTexts(this).any { it.contains(text) }

    fun latestDialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()

    /** Every view under [v], [v] first. */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A tap once the app's click debounce (re-armed after 200 ms of looper time) has run out; then the app's work settles. */
    fun View.click() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        performClick()
        settle()
    }

    /** The first shown view with exactly [text] under the first of [roots] that has one. */
    private fun find(roots: List<View>, text: String): View? =
        roots.firstNotNullOfOrNull { r -> all(r).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }

    /** Taps [text] in [roots] as the user does, once it shows: the nearest view holding it that takes taps. */
    private fun tap(roots: () -> List<View>, text: String) {
        try {
            waitUntil { find(roots(), text) != null }
        } catch (e: AssertionError) {
            throw AssertionError("no $text in ${roots().flatMap { texts(it) }}")
        }
        var v = find(roots(), text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.click()
    }

    /** Taps [text] under this view. */
    fun View.tap(text: String) = tap({ listOf(this) }, text)

    /** Taps [text] on the topmost dialog showing it, or else on the screen. */
    fun Activity.tap(text: String) = tap({ ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + window.decorView }, text)

    /** The view [id] of the topmost showing dialog that has one. */
    fun dialogView(id: Int): View = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findViewById<View>(id) }.last()

    /** The list row at [position] once it is laid out, or its view [id]. */
    fun RecyclerView.row(position: Int, id: Int = View.NO_ID): View {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == View.NO_ID) it else it.findViewById(id) }
    }

    /** The row (of the nearest list) that shows [text]. */
    fun View.rowOf(text: String): View {
        var v = all(this).first { it is TextView && it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The device's media store as the picture picker queries it: inserted images, newest first, served from their files. */
    class MediaStoreFake : ContentProvider() {
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values).apply { put(Media._ID, rows.size + 1L) }
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATA, Media.DATE_MODIFIED, Media.DISPLAY_NAME)).apply {
                rows.sortedByDescending { it.getAsLong(Media.DATE_MODIFIED) }.forEach { r -> addRow(columnNames.map { r.get(it) }) }
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(rows[uri.lastPathSegment!!.toInt() - 1].getAsString(Media.DATA)), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    /** A small solid picture, as PNG, written to [out]. */
    fun png(out: java.io.OutputStream) = out.use {
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /** Camera and storage allowed, and a media store holding images (album to modified time); gives their Uris in that order. */
    fun gallery(vararg albums: Pair<String, Long>): List<Uri> {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return albums.mapIndexed { i, (album, time) ->
            val file = File(app.cacheDir, "img$i.png").also { png(it.outputStream()) }
            app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.BUCKET_DISPLAY_NAME, album); put(Media.DATE_MODIFIED, time); put(Media.DATA, file.absolutePath); put(Media.DISPLAY_NAME, file.name)
            })!!
        }
    }

    /** The camera app answers [activity]'s capture request as a camera does: the photo goes to the request's EXTRA_OUTPUT. */
    fun cameraShoots(activity: Activity): Uri {
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        png(activity.contentResolver.openOutputStream(out)!!)
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        return out
    }
}
