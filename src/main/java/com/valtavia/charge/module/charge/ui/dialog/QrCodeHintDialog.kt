/*
 * Bottom popup that shows a QR code string in scrollable text and reports button taps through
 * callbacks. showDialog opens it and stores the string, which both actions pass back with a
 * position code: 0 for "again", which closes the popup first, and 1 for "copy", which leaves it
 * open. The close icon dismisses the popup and calls cancelCallBack.
 */
package com.valtavia.charge.module.charge.ui.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import com.valtavia.charge.appBase.BaseBottomPopupView
import com.valtavia.charge.databinding.QrCodeHintDialogBinding
import com.valtavia.charge.utils.singleClick

class QrCodeHintDialog(context: Context) : BaseBottomPopupView<QrCodeHintDialogBinding>(context) {

    /**
     * The first argument is 0 for "again" and 1 for "copy"; the default does nothing.
     */
    var callBack : (position:Int,qrCodeStr: String) -> Unit = { _:Int,_:String -> }

    var cancelCallBack : () -> Unit = {}

    private var content : String = ""

    init {
        addInnerContent()
        initView()
    }

    private fun initView() {
        binding.ivCancel.singleClick {
            dismiss()
            cancelCallBack.invoke()
        }
        binding.btnAgain.singleClick {
            again()
        }
        binding.btnCopy.singleClick {
            copyQr()
        }
        binding.tvContext.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun copyQr() {
        // The popup stays open after copying.
        callBack.invoke(1,content)
    }

    private fun again() {
        dismiss()
        callBack.invoke(0,content)
    }

    /**
     * Stores the string so later button taps pass back the same text that is shown.
     */
    fun showDialog(content: String) {
        super.showDialog()
        this.content = content
        binding.tvContext.text = content
    }
}
