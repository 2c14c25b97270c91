/*
 * Offers two share targets in a bottom popup. Tapping one passes 1 or 2 to shareCallBack and then
 * closes the popup, while the cancel icon closes it without reporting anything. showDialog wraps
 * this instance in an XPopup builder to display it.
 */
package com.valtavia.charge.dialog

import android.content.Context
import android.view.View
import com.valtavia.charge.R
import com.valtavia.charge.utils.singleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

open class ShareDialog (context: Context): BottomPopupView(context) {
    /**
     * Set this before showing the popup, because the default does nothing.
     */
    var shareCallBack: (it: Int) -> Unit = {}
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.llWX).singleClick {
            shareCallBack(1)
            dismiss()
        }

        findViewById<View>(R.id.llFriends).singleClick {
            shareCallBack(2)
            dismiss()
        }

        findViewById<View>(R.id.ivCancel).singleClick {
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int = R.layout.share_dialog

    open fun showDialog() {
        XPopup.Builder(context).asCustom(this)
            .show()

    }
}
