/*
 * Bottom popup for editing the nickname: it prefills the field from stored user info and passes
 * non-blank input to callBack before closing. Callers set callBack, then call showDialog.
 */
package com.valtavia.charge.module.user.ui.dialog

import android.content.Context
import android.view.View
import com.valtavia.charge.R
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.showSnack
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.widget.ClickIconEditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class ModifyNicknameDialog(context: Context) : BottomPopupView(context) {
    /**
     * Lazy, so the lookup runs on first use in onCreate, after the layout from getImplLayoutId
     * exists.
     */
    val etNickname: ClickIconEditText by lazy { findViewById(R.id.etNickname) }
    /**
     * Defaults to a no-op, so confirming without setting it just closes the dialog.
     */
    var callBack: (String) -> Unit = {}
    override fun onCreate() {
        super.onCreate()
        // Only icon type 2 clears the text.
        etNickname.setOnIconClickListener { _, type ->
            if (type == 2) {
                etNickname.setText("")
            }
        }
        // With no stored user info, null is passed and the field starts empty.
        etNickname.setText(UserUtils.getUserInfo()?.nickName)
        findViewById<View>(R.id.tvConfirm).singleClick {
            // The text is not trimmed: blank input is refused, but surrounding spaces stay in the
            // nickname passed on.
            val nickName = etNickname.text.toString()
            if (nickName.isNotBlank()) {
                callBack(nickName)
                dismiss()
            } else {
                showSnack("请输入昵称")
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.modify_nickname_dialog
    }

    fun showDialog() {
        XPopup.Builder(context).moveUpToKeyboard(true).asCustom(this).show()
    }
}
