/*
 * Lets the user apply for an exchange of one order item. initView first takes the goods, product
 * and order ids from the intent, and an existing refund record can override them and pre-fill the
 * reason and remark. onCreate then requests the refund details with those ids, so this call order
 * matters. The details that come back fill the display and the reason list used by the bottom-list
 * picker. confirm sends the form through the view model, and the activity closes when the confirm
 * result is posted.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.Reason
import com.valtavia.charge.bean.RefundBean
import com.valtavia.charge.databinding.ActivityChangeBinding
import com.valtavia.charge.module.order.RefundViewModel
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup

class ChangeActivity : ViewActivity<ActivityChangeBinding>() {

    var goodsId = 0
    var orderId = 0
    var productId = 0
    var refundId = 0

    val vm by viewModels<RefundViewModel>()
    val reasonList = mutableListOf<Reason>()
    var refundReason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("申请换货")
        initView()
        asVm()
        // Uses the ids set in initView; calling it earlier would send the zero defaults.
        vm.showRefund(orderId, goodsId, productId)
    }


    private fun asVm() {

        initViewModel(vm)

        vm.apply {
            showRefund.observe(this@ChangeActivity) {

                handlerView(it)
            }

            confirm.observe(this@ChangeActivity) { finish() }
        }


    }

    /**
     * Clears the reasons before adding the new ones, so a repeated response does not duplicate
     * picker entries; the Boolean from addAll is passed back to the caller.
     */
    private fun handlerView(bean: RefundBean): Boolean {

        binding.apply {
            tvAddress.text=bean.address
            tvShopName.text=bean.shopName
            ivImage.load(bean.coverUrl)
            tvName.text=bean.goodsName
            val number = bean.number
            tvCount.text="x${if(number == 0) "" else number.toString()}"
            SpanUtils.with(binding.tvPrice).append("¥").setFontSize(12.toPx)
                .append(bean.retailPrice.toString())
                .setFontSize(19.toPx)
                .create()
        }
        reasonList.clear()
        return reasonList.addAll(bean.reasonList)
    }


    private fun initView() {
        binding.vReason.singleClick {
            showReason()
        }
        binding.btnConfirm.singleClick { confirm() }

        val goods = intent.getParcelableExtra<GoodsBean>("goods")
            ?: GoodsBean()
        goodsId = goods.goodsId
        productId = goods.productId

        orderId = intent.getIntExtra("orderId", 0)

        // An existing refund record overrides the ids and pre-fills the form
        intent.getParcelableExtra<RefundBean>("refund")?.apply {
            this@ChangeActivity.goodsId = this.goodsId
            this@ChangeActivity.orderId = this.orderId
            this@ChangeActivity.refundId = this.refundId
            this@ChangeActivity.productId = this.productId
            binding.tvReason.text = this.refundReason
            this@ChangeActivity.refundReason = this.refundReason;
            binding.etExplain.setText(this.refundRemark)

        }
    }

    private fun confirm() {

        // A blank reason stops the submission, shows a prompt and opens the picker again.
        if (refundReason.isBlank()) {
            showAlerter("请选择退款原因")
            showReason()
            return
        }

        val explain = binding.etExplain.text.toString().trim()

        // applyType 2: exchange
        val applyType = 2
        val isRefundGoods = 0

        val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        map["applyType"] = applyType;
        map["goodsId"] = goodsId;
        map["orderId"] = orderId;
        map["refundReason"] = refundReason;
        map["isRefundGoods"] = isRefundGoods
        map["refundRemark"] = explain
        // refundId stays 0 unless a refund record came in the intent.
        map["refundId"] = refundId
        map["productId"] = productId;

        vm.confirm(map)
    }

    private fun showReason() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asBottomList("请选择换货原因",
                reasonList.map { it.reasonRemark }.toTypedArray(), { _, text ->
                    binding.tvReason.text = text
                    // The chosen display text itself becomes the refundReason sent in confirm.
                    refundReason = text

                }).show()
    }
}
