package com.valtavia.charge.appBase

import android.content.Intent
import com.valtavia.charge.R
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.net.TokenException
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.getShowMsg
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineExceptionHandler

private var overdueTime: Long = 0
val exHandler =
    CoroutineExceptionHandler { _ /* coroutineContext */, exception /* throwable */ ->
        showError(exception)
        (exception as? TokenException)?.let {
            tokenOverdue()
        }
    }

private fun tokenOverdue() {
    if (System.currentTimeMillis() - overdueTime > 10000) {
        overdueTime = System.currentTimeMillis()
        UserUtils.logout()
        if (ActivityUtils.getTopActivity() is MainActivity) {
            LiveEventBus.get("homeIndex", Int::class.java).post(0)
        } else {
            Utils.getApp().startActivity(Intent(Utils.getApp(), MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}

fun showError(t: Throwable) {
    ToastUtils.make().setBgResource(R.color.colorFF9100).setTextColor(ColorUtils.getColor(R.color.white)).setDurationIsLong(false)
        .show(getShowMsg(t))

}

fun showErrorStr(t: String) {
    ToastUtils.make().setBgResource(R.color.colorFF9100).setTextColor(ColorUtils.getColor(R.color.white)).setDurationIsLong(false)
        .show(t)
}
