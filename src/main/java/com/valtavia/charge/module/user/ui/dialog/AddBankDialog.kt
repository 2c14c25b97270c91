/*
 * Centered popup that collects a bank card number, holder name and bank name. It hands all three
 * to callCack only when none is blank. Checks run in field order and stop at the first empty one
 * with a snackbar, leaving the dialog open.
 */
package com.valtavia.charge.module.user.ui.dialog

import android.content.Context
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.databinding.AddBankDialogBinding
import com.valtavia.charge.utils.showSnack
import com.lxj.xpopup.XPopup

class AddBankDialog(context: Context,val callCack:(String,String,String)->Unit) :
    BaseCenterPopup<AddBankDialogBinding>(context) {
    override fun onCreate() {
        super.onCreate()
        // The popup is destroyed when dismissed, so each showing needs a new instance.
        setDestroyOnDismiss(true)
        binding.ivCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Trimming first means input of only spaces counts as blank. callCack receives the
            // trimmed values in the order number, name, bank.
            val bankNum = binding.etBankNum.text.toString().trim()
            val name = binding.etName.text.toString().trim()
            val bankName = binding.etBankName.text.toString().trim()
            if (bankNum.isBlank())
            {
                showSnack("请输入银行卡号")
                return@setOnClickListener
            }
            if (name.isBlank())
            {
                showSnack("请输入持卡人姓名")
                return@setOnClickListener
            }
            if (bankName.isBlank())
            {
                showSnack("请输入银行名称")
                return@setOnClickListener
            }

            callCack(bankNum,name,bankName)
            dismiss()
        }
    }

    override fun initBuilder(builder: XPopup.Builder) {
        // Touching outside cannot close the dialog, so only the cancel icon or a valid confirm
        // dismisses it.
        builder.dismissOnTouchOutside(false)
            .moveUpToKeyboard(true)
    }
}
