/*
 * This is a centred popup showing a message followed by a coloured number; tapping the number
 * dials it. The cancel icon dismisses the popup. Every dismissal runs the lambda given to
 * setDismissCallback, so that method must be called before the popup can close.
 */
package com.valtavia.charge.dialog

import android.content.Context
import android.graphics.Color
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.databinding.DisableDialogBinding
import com.valtavia.charge.utils.setClickSpan
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class DisableDialog(context: Context) : BaseCenterPopup<DisableDialogBinding>(context) {
    /**
     * This is lateinit, so reading it before setDismissCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dismissCallback: () -> Unit

    override fun onCreate() {
        super.onCreate()
        binding.ivCancel.singleClick { dismiss() }
        // A transparent highlight hides the tap background on the clickable span.
        binding.tvMessage.highlightColor = Color.TRANSPARENT
        // SpanUtils applies the colour and the click span to the last appended text only, the
        // number.
        SpanUtils.with(binding.tvMessage)
            .append("您的账号已被禁用\n请联系平台客服")
            .append("4000000000")
            .setForegroundColor(ColorUtils.getColor(R.color.colorOrange))
            .setClickSpan {
                // This opens the dialer with the number filled in; it does not place the call.
                PhoneUtils.dial("4000000000")
            }
            .create()
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setDismissCallback(dismissCallback: () -> Unit): DisableDialog {
        this.dismissCallback = dismissCallback
        return this
    }

    override fun initBuilder(builder: XPopup.Builder) {
        builder.isDestroyOnDismiss(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    dismissCallback()
                }
            })
    }
}
