/*
 * Centre popup that shows the given text with cancel and confirm buttons. setCallBack stores the
 * confirm action and returns the dialog for chaining, and showDialog hands the dialog to XPopup.
 * onCreate fills the message and wires both buttons through singleClick.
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
 * 确认框: shows text; confirm closes it and runs the callback, cancel only closes it.
 */
class HintConfirmDialog(context: Context, private val text: CharSequence) : CenterPopupView(context) {
    /**
     * Defaults to a no-op, so confirming without setCallBack only closes the dialog.
     */
    private var confirm: () -> Unit = {}

    fun setCallBack(callBack: () -> Unit): HintConfirmDialog {
        confirm = callBack
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.hint_confirm_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage)!!.text = text
        findViewById<View>(R.id.tvCancel)!!.singleClick { dismiss() }
        // The dialog is dismissed before the callback runs, so the callback can open another
        // popup.
        findViewById<View>(R.id.tvConfirm)!!.singleClick {
            dismiss()
            confirm()
        }
    }

    fun showDialog() {
        // isDestroyOnDismiss(true) makes each instance single-use; it has to be built again to
        // show it again.
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(this).show()
    }
}
