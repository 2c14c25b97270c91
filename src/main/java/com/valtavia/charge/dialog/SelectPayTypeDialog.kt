/*
 * Shows an order's payable amount and account balance in a centered popup, lets the user pick a
 * payment method and reports the choice through a callback. Tapping a method row runs selectType,
 * which stores the code in selectType and highlights just that row. confirm then passes the bean
 * and code to callCack and closes the popup. Either cancel control closes the popup and runs
 * cancleCallBack, which by default reports code 3. Callers chain setCallBack and setCanCleCallBack
 * before showing.
 */
package com.valtavia.charge.dialog

import android.content.Context
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseCenterPopup
import com.valtavia.charge.bean.SubOrderBean
import com.valtavia.charge.databinding.SelectPayTypeDialogBinding
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.showSnack
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toDoubleorZero
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import java.math.BigDecimal

class SelectPayTypeDialog(context: Context, val bean: SubOrderBean) :
    BaseCenterPopup<SelectPayTypeDialogBinding>(context) {
    // 0 是支付宝， 1 是微信 2 是账户支付 3 取消提交订单
    private var callCack: (SubOrderBean, Int) -> Unit = { _, _ -> }
    val clArray by lazy {
        arrayOf(binding.clAli, binding.clWX, binding.clPay)
    }
    /**
     * -1 means nothing is chosen yet, and confirm refuses to continue while it stays -1.
     */
    var selectType: Int = -1
    /**
     * The default reports code 3 through callCack. A lambda passed to setCanCleCallBack replaces
     * this, so code 3 is sent only if that lambda sends it.
     */
    private var cancleCallBack: () -> Unit = { cancelOrder() }
    // 设置回调函数
    fun setCallBack(callCack: (it: SubOrderBean, type: Int) -> Unit) = apply {
        this.callCack = callCack
    }

    fun setCanCleCallBack(callCack: () -> Unit) = apply {
        this.cancleCallBack = callCack
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvCancle.singleClick {
            dismiss()
            cancleCallBack()
        }
        binding.ivCancel.singleClick {
            dismiss()
            cancleCallBack()
        }
        binding.tvConfirm.singleClick {
            confirm()
        }
        binding.clAli.setOnClickListener {
            // An amount that parses to zero, such as "0.00", switches the choice to account
            // payment instead of Alipay. The WeChat row below follows the same rule.
            if(0.0 == bean.actualAmount.toDoubleorZero()){
                showSnack("应支付金额为0.00元，自动跳转为账户支付")
                selectType(2)
                return@setOnClickListener
            }
            selectType(0)
        }
        binding.clWX.setOnClickListener {
            if(0.0 == bean.actualAmount.toDoubleorZero()){
                showSnack("应支付金额为0.00元，自动跳转为账户支付")
                selectType(2)
                return@setOnClickListener
            }
            selectType(1)
        }
        binding.clPay.setOnClickListener {
            // A balance below the amount, for example balance "5" against amount "12.5", blocks
            // this choice and leaves selectType unchanged.
            if(bean.accountBalance.toDoubleorZero() < bean.actualAmount.toDoubleorZero()){
                showSnack("账户余额不足，请充值或选择其他支付方式")
                return@setOnClickListener
            }
            selectType(2)
        }
        // The currency sign is drawn at size 21 and the figures at size 32. toPlainString keeps
        // plain digits, so an amount of "1E+2" shows as "100".
        SpanUtils.with(binding.tvPrice)
            .append("¥").setFontSize(21.toPx)
            .append(BigDecimal(bean.actualAmount).toPlainString()).setFontSize(32.toPx)
            .create()
        binding.tvUserPrice.text = "余额支付(¥${BigDecimal(bean.accountBalance).toPlainString()})"


    }

    override fun initBuilder(builder: XPopup.Builder) {
        // Touches outside the popup do not close it.
        builder.isDestroyOnDismiss(true).dismissOnTouchOutside(false)
    }


    private fun confirm() {
        if (selectType == -1) {
            showSnack("请选择支付方式")
            return
        }
        // The callback receives 0, 1 or 2 here, and the popup closes after it returns.
        callCack(bean, selectType)
        dismiss()
    }

    //取消订单
    private fun cancelOrder() {
        callCack(bean, 3)
        dismiss()
    }

    /**
     * Each branch gives the chosen row the selected background and checks its box, while the other
     * two rows are cleared. Any code outside 0 to 2 only updates selectType.
     */
    private fun selectType(payType: Int) {
        selectType = payType
        when (payType) {
            0 -> {
                binding.clAli.setBackgroundResource(R.drawable.select_pay_true)
                binding.clWX.setBackgroundResource(R.drawable.select_pay_false)
                binding.clPay.setBackgroundResource(R.drawable.select_pay_false)

                binding.cbSelectAli.isChecked = true
                binding.cbSelectWx.isChecked = false
                binding.cbSelectPay.isChecked = false
            }

            1 -> {
                binding.clAli.setBackgroundResource(R.drawable.select_pay_false)
                binding.clWX.setBackgroundResource(R.drawable.select_pay_true)
                binding.clPay.setBackgroundResource(R.drawable.select_pay_false)

                binding.cbSelectAli.isChecked = false
                binding.cbSelectWx.isChecked = true
                binding.cbSelectPay.isChecked = false
            }

            2 -> {
                binding.clAli.setBackgroundResource(R.drawable.select_pay_false)
                binding.clWX.setBackgroundResource(R.drawable.select_pay_false)
                binding.clPay.setBackgroundResource(R.drawable.select_pay_true)

                binding.cbSelectAli.isChecked = false
                binding.cbSelectWx.isChecked = false
                binding.cbSelectPay.isChecked = true
            }
        }
    }
}
