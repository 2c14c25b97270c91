/*
 * Shows one refund or exchange application, chosen by the refundId intent extra, and lets the user
 * revoke it, modify it or call customer service. onCreate wires the buttons and the list, then
 * asVm observes vm.detail and requests it. Each emitted RefundBean goes to initData, which stores
 * bean and serviceTel, fills the header and status views and builds the rows of the list. The
 * modify and service buttons read bean and serviceTel, so they do nothing until the first detail
 * arrives.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.bean.RefundBean
import com.valtavia.charge.databinding.ActivityRefundDetailsBinding
import com.valtavia.charge.dialog.HintConfirmDialog
import com.valtavia.charge.module.order.RefundViewModel
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.reflect.TypeToken

class RefundDetailsActivity : ViewActivity<ActivityRefundDetailsBinding>() {
    private val vm by viewModels<RefundViewModel>()

    /**
     * Falls back to 0 when the extra is missing, and that 0 is then passed to both detail and
     * revoke.
     */
    private val refundId by lazy { intent.getIntExtra("refundId",0) }

    /**
     * Stays null until initData runs, so a modify tap before loading finishes is ignored.
     */
    var bean: RefundBean? = null

    /**
     * An empty value makes showServiceDialog return without showing anything.
     */
    private var serviceTel = ""

    val dataAda = OrderDetailsDataAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitle("订单详情")

        asVm()

        binding.btnService.singleClick {
            showServiceDialog()
        }

        binding.rvOrderData.layoutManager = LinearLayoutManager(binding.rvOrderData.context)
        binding.rvOrderData.adapter = dataAda

        binding.tvRevokeApply.singleClick {
            vm.revoke(refundId)
        }

        // Reopens the application screen with the loaded bean: applyType 1 goes to RefundActivity,
        // 2 goes to ChangeActivity, and any other value does nothing.
        binding.tvModifyApply.singleClick {
            bean?.apply {
                when(applyType){
                    1 -> startActivity(RefundActivity::class.java) {
                        putExtra("refund", this@apply)
                    }
                    2 -> startActivity(ChangeActivity::class.java) {
                        putExtra("refund", this@apply)
                    }
                }
            }
        }

    }

    private fun asVm() {
        initViewModel(vm)
        // The observer is registered before the request, so the loaded detail reaches initData,
        // and every later emission redraws the screen.
        vm.detail.observe(this) {
            initData(it)
        }
        vm.detail(refundId)
    }

    private fun initData(bean: RefundBean) {
        this.bean = bean
        binding.ivImage.load(bean.coverUrl)
        binding.tvName.text = bean.goodsName
        // specifications is parsed as a JSON list of strings and only the first entry is shown; a
        // null parse result or an empty list gives "".
        binding.tvSpec.text = GsonUtils.fromJson<List<String>>(bean.specifications,object:
            TypeToken<List<String>>() {}.type)?.firstOrNull() ?: ""
        // A number of 0 leaves just "x".
        binding.tvCount.text = "x" + (if (bean.number != 0) bean.number.toString() else "")
        // 2xx states are refunds, 3xx states are exchanges
        when(bean.refundState){
            200 -> {
                binding.tvState.text = "退款关闭"
                binding.tvExplain.text = "您已撤销本次申请，若问题未解决，可以重新申请"
                binding.tvExplain.visibility = VISIBLE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon1)
            }
            201 -> {
                binding.tvState.text = "退款中"
                binding.tvExplain.text = "您已成功发起退款申请，请耐心等待"
                binding.tvExplain.visibility = VISIBLE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon1)
            }
            202 -> {
                binding.tvState.text = "退款成功"
                binding.tvExplain.visibility = GONE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon1)
            }
            203 -> {
                binding.tvState.text = "退款失败"
                binding.tvExplain.visibility = GONE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon1)
            }
            300 -> {
                binding.tvState.text = "换货关闭"
                binding.tvExplain.visibility = GONE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon7)
            }
            301 -> {
                binding.tvState.text = "换货中"
                binding.tvExplain.text = "您已成功发起换货申请，请耐心等待"
                binding.tvExplain.visibility = VISIBLE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon7)
            }
            302 -> {
                binding.tvState.text = "换货成功"
                binding.tvExplain.visibility = GONE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon7)
            }
            303 -> {
                binding.tvState.text = "换货失败"
                binding.tvExplain.visibility = GONE
                binding.tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon7)
            }
        }
        // For the closed states 200 and 300 the icon is hidden even though a drawable was just set
        // above.
        binding.tvTitleIcon.visibility = if (bean.refundState in arrayOf(200,300)) GONE else VISIBLE
        // revoke/modify buttons only while the application is in progress
        binding.llBootn.visibility = if (bean.refundState in arrayOf(201,301)) VISIBLE else GONE


        serviceTel = bean.serviceTel

        // Each row joins a label and its value with a comma. Rows appear in a fixed order and
        // blank fields are skipped: reason, amount, time, number, address.
        val items = mutableListOf<String>()
        if (bean.refundReason.isNotBlank()) {
            items.add(if (bean.applyType == 1) "退款原因：," + bean.refundReason else "换货原因：," + bean.refundReason)
        }
        // The amount row is added only for refunds (applyType 1) with a non-zero amount, so
        // exchanges never show it.
        if (bean.refundAmount != 0.0&&bean.applyType == 1) {
            items.add("退款金额：,¥" + bean.refundAmount)
        }
        if (bean.applyTime.isNotBlank()) {
            items.add("申请时间：," + bean.applyTime)
        }
        if (bean.refundNo.isNotBlank()) {
            items.add(if (bean.applyType == 1) "退款编号：," + bean.refundNo else "换货编号：," + bean.refundNo)
        }
        if (bean.address.isNotBlank()){
            items.add("收货地址："+","+bean.address)
        }
        dataAda.setList(items)
    }

    private fun showServiceDialog() {
        if (serviceTel.isBlank()) return
        // The prefix is 8 characters plus the newline, so the phone number starts at index 9.
        val string = SpannableString("确认拨打客服电话\n$serviceTel")
        // Colors the text from index 9 to the end, which is just the phone number.
        string.setSpan(
            ForegroundColorSpan(getColorCompat(R.color.colorFF9100)),
            9,
            string.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The dial action is handed to the dialog as its callback instead of running at once.
        HintConfirmDialog(this,string).setCallBack {
            PhoneUtils.dial(serviceTel)
        }.showDialog()
    }
}
