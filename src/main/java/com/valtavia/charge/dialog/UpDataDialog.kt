/*
 * Shows a centered, non-dismissable update popup describing a VersionBean and, on confirm,
 * downloads the package from its link into the app cache directory. While the download runs, the
 * confirm button gives way to a progress label and bar, which are reset when it ends. Errors show
 * a snackbar, and the finished file goes to callback.
 */
package com.valtavia.charge.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.asLiveData
import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.bean.VersionBean
import com.valtavia.charge.databinding.UpdataDialogBinding
import com.valtavia.charge.utils.showSnack
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toDownloadFlow

class UpDataDialog(
    val act: BaseActivity,
    val bean: VersionBean
) : BaseCenterPopup<UpdataDialogBinding>(act) {

    /**
     * Receives this popup and the downloaded file; the default does nothing, so callers assign it
     * to use the download.
     */
    var callback: (BaseCenterPopup<*>, File) -> Unit = { _, _ -> }

    override fun onCreate() {
        super.onCreate()
        binding.ivCancel.singleClick {
            dismiss()
        }
        binding.tvConfirm.singleClick {
            updata()
        }
        binding.tvContext.text = """
                    ${bean.description}
                    版本:${bean.versionName}
                    大小:${bean.size}M
                """.trimIndent()
    }

    override fun initBuilder(builder: XPopup.Builder) {
        // With both disabled, ivCancel is the only way to close, and it is disabled during a
        // download.
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    private fun updata() {
        val flow =
            RxHttp.get(bean.linkUrl)
                .toDownloadFlow("${Utils.getApp().cacheDir.absolutePath}/%s")
                .catch {
                    // Catching here ends the flow normally after the snackbar, so onCompletion
                    // still restores the buttons.
                    showSnack("${it.message} 更新安装包失败，请稍后重试")
                }.onStart {
                    with(binding) {
                        tvConfirm.visibility = View.GONE
                        tvProgress.visibility = View.VISIBLE
                        pbProgress.visibility = View.VISIBLE
                        ivCancel.setEnabled(false)
                    }
                }
                .onCompletion {
                    with(binding) {
                        tvConfirm.visibility = View.VISIBLE
                        tvProgress.visibility = View.GONE
                        // INVISIBLE keeps the bar's layout space, unlike GONE.
                        pbProgress.visibility = View.INVISIBLE
                        ivCancel.setEnabled(true)
                    }
                }
                .onEach {
                    binding.tvProgress.text = "${it.progress}%"
                    binding.pbProgress.progress = it.progress
                }
        // Only the final emission carries the downloaded file path
        flow.filter {
            !it.result.isNullOrBlank()
        }.map {
            it.result
        }.asLiveData().observe(act) {
            // The filter above rules out a null result, so the assertion holds.
            callback(this, File(it!!))
        }
    }

}
