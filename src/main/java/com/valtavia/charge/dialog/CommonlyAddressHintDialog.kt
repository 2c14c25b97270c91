/*
 * This is a centred popup for confirming a province, city and area. setMessage stores the three
 * areas and shows their names. Tapping that text only runs commonlyAddressCallBack. Confirm checks
 * each area in order and reports the first one missing; when all are set, it passes them to
 * callback. Any dismissal runs dismissCallback through the popup callback, except after confirm,
 * which empties it first.
 */
package com.valtavia.charge.dialog

import android.content.Context
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.bean.AreaBean
import com.valtavia.charge.databinding.CommonlyAddressHintBinding
import com.valtavia.charge.utils.showSnack
import com.valtavia.charge.utils.singleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils

class CommonlyAddressHintDialog(context: Context) :
    BaseCenterPopup<CommonlyAddressHintBinding>(context) {
    var commonlyAddressCallBack: () -> Unit = {}
    /**
     * Set by setMessage or by direct assignment; confirm reads these three.
     */
    var province: AreaBean? = null
    var city: AreaBean? = null
    var area: AreaBean? = null
    var callback: (province: AreaBean, city: AreaBean, area: AreaBean) -> Unit =
        { _, _, _ -> }
    /**
     * Runs on any dismissal, including the cancel icon, unless confirm has replaced it first.
     */
    var dismissCallback = {}

    override fun onCreate() {
        binding.ivCancel.singleClick { dismiss() }
        binding.tvMessage.singleClick {
            commonlyAddressCallBack()
        }
        binding.btnConfirm.singleClick {
            // Only the first missing level is reported: with the province set and the city null,
            // the city prompt shows and the area is not checked.
            when {
                province == null -> {
                    showSnack("请选择所在省")
                }
                city == null -> {
                    showSnack("请选择所在城市")
                }
                area == null -> {
                    showSnack("请选择所在地区")
                }
                else -> {
                    // Confirming must not also trigger the dismiss callback
                    dismissCallback = {}
                    callback(province!!, city!!, area!!)
                    // Triggers onDismiss, which now runs the emptied lambda.
                    dismiss()
                }
            }
        }
    }

    fun setMessage(province: AreaBean, city: AreaBean, area: AreaBean) {
        this.province = province
        this.city = city
        this.area = area
        // For example, with the names A, B and C, the text reads "A - B - C".
        binding.tvMessage.text = "${province.area} - ${city.area} - ${area.area}"
    }

    override fun initBuilder(builder: XPopup.Builder) {
        builder.isDestroyOnDismiss(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    dismissCallback()
                }
            })
    }

    /**
     * Both limits let the popup grow to the full window size.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(context)
    }
}
