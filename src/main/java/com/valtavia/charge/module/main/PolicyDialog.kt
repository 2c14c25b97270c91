/*
 * Shows a centred consent popup whose message links to the user agreement and privacy policy
 * pages, then reports the user's choice through callBack before closing. The caller sets callBack
 * after construction and then shows the dialog. Confirm passes 0 and cancel passes 1.
 */
package com.valtavia.charge.module.main

import android.content.Context
import android.graphics.Color
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.databinding.PolicyDialogBinding
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.utils.setClickSpan
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup

class PolicyDialog(context: Context) : BaseCenterPopup<PolicyDialogBinding>(context) {
    /**
     * The default is a no-op, so a dialog shown without a callback just closes.
     */
    var callBack: (Int)-> Unit = {}
    override fun initBuilder(builder: XPopup.Builder) {
        builder.isDestroyOnDismiss(true)
    }

    override fun onCreate() {
        // A transparent highlight stops a tapped link span from flashing a background colour.
        binding.tvMessage.highlightColor = Color.TRANSPARENT
        SpanUtils.with(binding.tvMessage)
            .append("欢迎使用${context.getString(R.string.app_name)}！\n为了保障客户端的正常运行及能够向您提供更全面的功能服务，在使用前，请认真阅读")
            .append("《用户协议》")
            .setClickSpan {
                WebViewActivity.jump(context, Api.protocol, "用户协议")
            }
            .setForegroundColor(ColorUtils.getColor(R.color.color295C8E))
            .append("和")
            .append("《用户隐私政策》")
            .setClickSpan {
                WebViewActivity.jump(context, Api.privacy, "隐私政策")
            }
            .setForegroundColor(ColorUtils.getColor(R.color.color295C8E))
            .append("您需要同意并接受全部条款后才可以开始使用我们的产品和服务。")
            .create()
        binding.tvConfirm.singleClick {
            // The callback runs before dismiss, so the caller reacts while the popup is still
            // attached.
            callBack(0)
            dismiss()
        }
        binding.tvCancle.singleClick {
            callBack(1)
            dismiss()
        }
    }

}
