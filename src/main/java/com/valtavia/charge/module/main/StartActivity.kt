/*
 * Acts as the launch screen: it shows the consent dialog until the user accepts it once, then
 * forwards to MainActivity. The accepted state lives in the "first" flag of the "app" MMKV store.
 */
package com.valtavia.charge.module.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityStartBinding
import com.tencent.mmkv.MMKV

class StartActivity : ViewActivity<ActivityStartBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag reads as true, so a fresh install always gets the dialog.
        val first = MMKV.mmkvWithID("app").decodeBool("first", true)
        if (first) {
            PolicyDialog(this)
                .apply {
                    callBack = {
                        if (it == 1) {
                            // Declining writes nothing, so the dialog shows again on the next
                            // launch.
                            finish()
                        } else {
                            MMKV.mmkvWithID("app").encode("first", false)
                            // The jump is posted to the main thread after a short delay rather
                            // than run directly inside the dialog callback.
                            val handler = Handler(Looper.getMainLooper())//创建主线程Handler
                            handler.postDelayed({
                                jump()
                            }, 200) //延迟200毫秒执行
                        }
                    }
                }
                .showDialog()
        } else {
            jump()
        }
    }

    fun jump() {
        startActivity(MainActivity::class.java)
        finish()
    }
}
