/*
 * Runs an account recharge screen. initData loads the amount options, notice text, protocol link
 * and balance. The user picks an amount either from the three-column grid or by typing it.
 * selectSurplus is the shared state that keeps the field and grid in sync and drives cell
 * highlighting in convert. The payment method is a two-way toggle stored in pay. Confirm validates
 * the input, asks for confirmation and posts the order. The Alipay result is handled inline. The
 * WeChat result arrives later through the "wxPayResp" bus observed in asData. Both paths end in
 * paySuccess, which reloads the data on success.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.Surplus
import com.valtavia.charge.bean.WxPayBean
import com.valtavia.charge.databinding.ActivityCreditBinding
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.utils.aliPay
import com.valtavia.charge.utils.edit
import com.valtavia.charge.utils.editInitFloat
import com.valtavia.charge.utils.isNumeric
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toDoubleorZero
import com.valtavia.charge.utils.wxPay
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp
import rxhttp.RxHttp
import rxhttp.toParser

class CreditActivity : ViewActivity<ActivityCreditBinding>() {
    // 1: Alipay, 2: WeChat Pay
    var pay = -1
    val surplusAda = CreditSurplusAdapter()
    /**
     * This is the text of the selected amount. It is compared numerically everywhere, so "100" and
     * "100.0" select the same cell.
     */
    var selectSurplus = ""
    /**
     * initData fills this from chargeProtocol, and the agreement link opens it.
     */
    var agree = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("账户充值")
        asData()
        initView()
        initData()
    }
    private fun asData() {
        // The extData check keeps only payments started by recharge(price) with the "recharge"
        // tag. errCode 0 counts as success, and any other code counts as failure.
        LiveEventBus.get(
            "wxPayResp",
            PayResp::class.java
        ).observe(this) {
            if (it.extData == "recharge") {
                paySuccess(it.errCode == 0)
            }
        }
    }

    private fun initView() {
        binding.apply {
            binding.tvNotice.isSelected = true
            vAli.singleClick {
                // Tapping the method that is already chosen does nothing. Both checkboxes are
                // derived from pay, so only one stays checked.
                if (pay != 1) {
                    pay = 1
                    cbAli.isChecked = pay == 1
                    cbWx.isChecked = pay == 2
                }
            }
            vWx.singleClick {
                if (pay != 2) {
                    pay = 2
                    cbAli.isChecked = pay == 1
                    cbWx.isChecked = pay == 2
                }
            }
            tvAgree.singleClick {
                WebViewActivity.jump(this@CreditActivity, agree)
            }
            btnConfirm.singleClick {
                recharge()
            }
            editInitFloat(binding.etSurplusPrice)
            binding.etSurplusPrice.edit(this@CreditActivity, 300L).subscribe {
                val text = it.toString()
                // An item click sets selectSurplus before calling setText, so the echoed text
                // matches here and returns early. Non-numeric input leaves the current selection
                // untouched.
                if (text == selectSurplus) return@subscribe
                if (!isNumeric(text)) return@subscribe
                // Redraw both the previously matching cell and the newly matching one. A typed
                // amount that matches no item leaves newIndex at -1, so only the old highlight is
                // cleared.
                var oldIndex = -1
                for ((index, item) in surplusAda.data.withIndex()) {
                    if (selectSurplus.toDoubleorZero() == item.chargeAmount.toDouble()) {
                        oldIndex = index
                        break
                    }
                }
                var newIndex = -1
                for ((index, item) in surplusAda.data.withIndex()) {
                    if (item.chargeAmount.toDoubleorZero() == text.toDoubleorZero()) {
                        newIndex = index
                        break
                    }
                }
                // Example: the selection is "50" and the user types "100". Both the 50 cell and
                // the 100 cell are rebound. The rebinding happens on a later layout pass, after
                // selectSurplus is updated below, so convert sees "100".
                if (oldIndex != -1)
                    surplusAda.notifyItemChanged(oldIndex)
                if (newIndex != -1)
                    surplusAda.notifyItemChanged(newIndex)
                selectSurplus = text
            }
            rvSurplus.layoutManager =
                GridLayoutManager(rvSurplus.context, 3)
            rvSurplus.adapter = surplusAda
            // This locates the cell for the current selection, and tapping that same cell is
            // ignored. Otherwise the tapped amount becomes the selection and is written into the
            // field. The field watcher then skips it. Finally the new cell and the old cell are
            // redrawn.
            surplusAda.setOnItemClickListener { _, _, position ->
                var index = -1
                for ((i, item) in surplusAda.data.withIndex()) {
                    if (item.chargeAmount.toDoubleorZero() == selectSurplus.toDoubleorZero()) {
                        index = i
                        break
                    }
                }
                if (position == index) return@setOnItemClickListener
                selectSurplus = surplusAda.getItem(position).chargeAmount
                binding.etSurplusPrice.setText(selectSurplus)
                surplusAda.notifyItemChanged(position)
                if (index != -1)
                    surplusAda.notifyItemChanged(index)
            }
        }
    }

    private fun recharge() {
        // Empty or non-numeric text parses to 0.0 and gets the "enter an amount" alert.
        val price = binding.etSurplusPrice.text.toString().toDoubleOrNull() ?: 0.0
        if (price == 0.0) {
            showAlerter("请输入充值金额")
            return
        }
        // The accepted range is 0.01 to 50000 inclusive. For example, 0.005 and 50000.01 are
        // rejected, while 50000 is accepted.
        if (0.01 > price || price > 50000.0) {
            showAlerter("充值金额需大于0.01元，小于等于50000元!")
            return
        }
        if (pay != 1 && pay != 2) {
            showAlerter("请选择充值方式")
            return
        }
        // The prompt shows the raw field text, but the request sends the parsed price.
        showSnackBar(
            "确定要充值${binding.etSurplusPrice.text}元吗",
            actionText = "充值"
        ) { _, _ ->
            recharge(price)
        }
    }

    private fun paySuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // On success, the options and the balance are reloaded so the new balance appears.
            initData()
            showToast("充值成功")
        } else showToast("支付失败")
    }

    private fun recharge(price: Double) {
        launch("充值中") {
            val response =
                RxHttp.postJson("api/charge/recharge")
                    .add("channelType", pay)
                    .add("rechargeMoney", price)
                    .toParser(RechargeStringParser())
                    .await()
            // Any value other than 1 is treated as WeChat Pay. The response is parsed as a
            // WxPayBean and handed to wxPay with the "recharge" tag, so asData receives the result
            // later. If parsing yields null, nothing further happens.
            if (pay != 1) {
                val wxPay: WxPayBean? =
                    GsonUtils.fromJson(
                        response, WxPayBeanTypeToken().type
                    )
                wxPay?.let { wxPay(it, "recharge") }
            } else {
                // The Alipay path gets a Boolean back from aliPay and reports it straight to
                // paySuccess.
                dismissProgressDialog()
                val result = aliPay(response, this@CreditActivity)
                paySuccess(result)
            }
        }
    }

    private fun initData() {
        launch("数据加载中") {
            val result = RxHttp.get("api/charge/accountRecharge")
                .toParser(AccountRechargeParser()).await()
            // setList replaces the grid's items. Highlighting is then recomputed from the existing
            // selectSurplus.
            surplusAda.setList(result.activityList)
            // The notice is padded with spaces on both sides before it is shown.
            binding.tvNotice.text = "    ${result.activityDesc}   "
            agree = result.chargeProtocol
            binding.tvSurplus.text = result.accountBalance.toString()
        }
    }

    inner class CreditSurplusAdapter : BaseQuickAdapter<Surplus, BaseViewHolder>(R.layout.credit_surplus_adapter) {
        override fun convert(holder: BaseViewHolder, item: Surplus) {
            // The selected cell gets the highlight background and a visible check icon. Every
            // other cell gets the default background and has its icon hidden.
            val isSelected = selectSurplus.toDoubleorZero() == item.chargeAmount.toDouble()
            holder.setText(R.id.tvPrice, item.chargeAmount).setBackgroundResource(
                R.id.linearLayout5, if (isSelected) R.drawable.charge_pay_prog_adapter_select
                else R.drawable.charge_pay_prog_adapter_bg
            ).setGone(
                R.id.ivCheck, !isSelected
            )
        }
    }
}
