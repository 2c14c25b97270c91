package com.valtavia.charge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    /** Each case starts as a fresh install against the seeded backend. */
    @Before
    fun freshStart() {
        backend.reset()
        LocationUtils.location = null
        MyApplication.location = null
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
}
