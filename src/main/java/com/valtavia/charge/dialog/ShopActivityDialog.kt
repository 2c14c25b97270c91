/*
 * Centered popup with two buttons: cancel only closes it, while confirm closes it and then calls
 * jumpShop; the builder turns off back-press and outside-touch dismissal.
 */
package com.valtavia.charge.dialog

import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.databinding.ShopActivityDialogBinding
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.singleClick
import com.lxj.xpopup.XPopup

class ShopActivityDialog(val act: BaseActivity) : BaseCenterPopup<ShopActivityDialogBinding>(
    act
) {
    override fun onCreate() {
        super.onCreate()
        binding.ivCancel.singleClick {
            dismiss()
        }
        binding.tvConfirm.singleClick {
            // Dismiss runs first so the popup is already closing when jumpShop is called.
            dismiss()
            toShop()
        }
    }

    override fun initBuilder(builder: XPopup.Builder) {
        builder.dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
    }

    private fun toShop(){
        jumpShop(act, 48, 0)
    }
}
