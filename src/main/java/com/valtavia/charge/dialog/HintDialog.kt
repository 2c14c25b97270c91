/*
 * Centre popup that shows one message and a confirm button, which only dismisses it. setMessage
 * returns this for chaining and must run before showDialog, because onCreate reads message when
 * the view is built.
 */
package com.valtavia.charge.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.utils.singleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提示框: a message and one button that closes it.
 */
class HintDialog(context: Context) : CenterPopupView(context) {
    /**
     * Starts empty, so a dialog shown without setMessage has no text.
     */
    private var message: CharSequence = ""

    fun setMessage(message: CharSequence): HintDialog {
        this.message = message
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.hint_dialog

    /**
     * The message is copied into the view once here, so setMessage after creation does not change
     * the shown text.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage)!!.text = message
        findViewById<View>(R.id.tvConfirm)!!.singleClick { dismiss() }
    }

    fun showDialog() {
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(this).show()
    }
}
