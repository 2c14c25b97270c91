/*
 * Sets up process-wide services at startup and holds shared error and session helpers. While the
 * user is logged in, every RxHttp request carries the saved token. A coroutine failure routed
 * through exHandler shows an orange toast. A TokenException also ends the session and returns the
 * user to the main screen.
 */
package com.valtavia.charge.appBase

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import com.valtavia.charge.R
import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.galrevik.picturepicker.PicturePicker
import com.tencent.mmkv.MMKV
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.net.LoggerInterceptor
import com.valtavia.charge.net.TokenException
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.showMsg
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.OkHttpClient
import rxhttp.RxHttp

class MyApplication : Application() {

    companion object {
        //最近一次定位
        var location: AMapLocation? = null

        //扫码提示音
        var soundMessage: SoundMessage? = null
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
        // Request logging is on only when Api.isRelease is false.
        RxHttp.init(Api.baseUrl, OkHttpClient.Builder().addInterceptor(LoggerInterceptor(!Api.isRelease)).build())
        RxHttp.setOnParamAssembly { if (UserUtils.isLogin()) it.addHeader("Authorization", UserUtils.getToken()) }
        // The authority must match a file provider declared for this package, and picked images
        // are shown with Glide.
        PicturePicker.initLoader(this, "$packageName.fileProvider") { context, uri, imageView ->
            Glide.with(context).load(uri).into(imageView)
        }
        soundMessage = SoundMessage()
    }

    class SoundMessage {
        private val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)

        fun startPlaySound() {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }

        fun stopSound() {
            tone.stopTone()
        }
    }
}

/**
 * Time of the last forced logout in epoch milliseconds. Starting at 0 lets the first one through.
 */
private var overdueTime: Long = 0
val exHandler =
    CoroutineExceptionHandler { _ /* coroutineContext */, exception /* throwable */ ->
        showError(exception)
        (exception as? TokenException)?.let {
            tokenOverdue()
        }
    }

private fun tokenOverdue() {
    // Allows one logout per 10 seconds, so a burst of failing requests restarts the main screen
    // only once. A second failure 3 s later gives 3000, which is not above 10000, and is ignored.
    if (System.currentTimeMillis() - overdueTime > 10000) {
        overdueTime = System.currentTimeMillis()
        UserUtils.logout()
        // If MainActivity is already on top, it gets "homeIndex" 0 to switch its page. Otherwise
        // it is started in a new task that clears the back stack.
        if (ActivityUtils.getTopActivity() is MainActivity) {
            LiveEventBus.get("homeIndex", Int::class.java).post(0)
        } else {
            Utils.getApp().startActivity(Intent(Utils.getApp(), MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}

fun showError(t: Throwable) {
    ToastUtils.make().setBgResource(R.color.colorFF9100).setTextColor(ColorUtils.getColor(R.color.white)).setDurationIsLong(false)
        .show(t.showMsg)

}

fun showErrorStr(t: String) {
    ToastUtils.make().setBgResource(R.color.colorFF9100).setTextColor(ColorUtils.getColor(R.color.white)).setDurationIsLong(false)
        .show(t)
}
