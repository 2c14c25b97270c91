/*
 * Shows one order's details, identified by the "orderId" intent extra, and offers only the actions
 * its state allows. onCreate first registers observers: the view model's pay-dialog trigger and
 * event-bus channels for the WeChat pay result, reloads and removals. It then wires the click
 * handlers and requests the detail. Each detail result goes through initData(item), which caches
 * the order in bean, fills the views and both lists, and shows or hides the action buttons by
 * orderState. The evaluate, after-sales and customer-service handlers later read that cached bean,
 * so they depend on a detail having arrived.
 */
package com.valtavia.charge.module.order.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.OrderBean
import com.valtavia.charge.databinding.ActivityOrderDetailsBinding
import com.valtavia.charge.dialog.HintConfirmDialog
import com.valtavia.charge.dialog.SelectPayTypeDialog
import com.valtavia.charge.module.order.vm.OrderViewModel
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.PhoneUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp

class OrderDetailsActivity : ViewActivity<ActivityOrderDetailsBinding>() {

    val goodsAda = OrderDetailsGoodsAdapter()
    val dataAda = OrderDetailsDataAdapter()
    /**
     * Read lazily, so the intent is accessed only after the activity exists. It is 0 when the
     * extra is missing.
     */
    val orderId by lazy { intent.getIntExtra("orderId", 0) }
    val vm by viewModels<OrderViewModel>()
    /**
     * Stays null until the first detail result. Handlers that need shop or contact data test it
     * before using it.
     */
    var bean: OrderBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("订单详情")
        // Observers are registered before initData sends the first detail request.
        asVm(vm)
        initView()
        initData()
    }

    private fun asVm(vm: OrderViewModel) {
        initViewModel(vm)
        with(vm) {
            // The value is reset to null after the dialog opens. LiveData hands its last value to
            // an observer that becomes active again, so without the reset the same pay dialog
            // would reopen. The null check skips that reset emission.
            showPayDialog.observe(this@OrderDetailsActivity) {
                it?.let {
                    //打开选择支付方式
                    SelectPayTypeDialog(this@OrderDetailsActivity, it)
                        .setCallBack { bean, payType ->
                            payOrder(bean, payType + 1, "orderPay${this@OrderDetailsActivity.orderId}")
                        }.showDialog()
                    showPayDialog.value = null
                }
            }
        }
        LiveEventBus.get("wxPayResp", PayResp::class.java)
            .observe(this) {
                // Only responses carrying this order's tag are handled, so pay results for other
                // orders are ignored. In the WeChat SDK, errCode 0 means success.
                if ("orderPay$orderId" == it.extData) {
                    if (it.errCode == 0) {
                        vm.paySuccess()
                    } else {
                        showAlerter("微信支付失败")
                    }
                }
            }
        // Any loadOrder event reloads the detail, whatever string it carries.
        LiveEventBus.get("loadOrder", String::class.java)
            .observe(this) {
                initData()
            }
        LiveEventBus.get("removeOrder", Int::class.java)
            .observe(this) {
                // A removal of a different order leaves this screen open.
                if (it == orderId) {
                    finish()
                }
            }
    }

    private fun initView() = binding.apply {
        tvMyEvaluate.singleClick {
            startActivity(MyEvaluateActivity::class.java) {
                // putParcelableArrayListExtra requires an ArrayList, so the adapter's current
                // goods are copied into one.
                putParcelableArrayListExtra("goods", ArrayList(goodsAda.data))
                putExtra("orderId", orderId)
            }
        }

        tvPay.singleClick {
            vm.pay(orderId)
        }
        tvRemind.singleClick {
            vm.remind(orderId)
        }
        tvConfirm.singleClick {
            showSnackBar(
                "要确认收货吗",
                actionText = "确认收货"
            ) { _, _ ->
                vm.confirm(orderId)
            }
        }
        tvExpress.singleClick {
            startActivity(DeliveryActivity::class.java) {
                putExtra("orderId", orderId)
            }
        }
        tvEvaluate.singleClick {
            // When no detail has loaded yet, a "数据错误" toast is shown instead of opening the
            // evaluate screen.
            bean?.let {
                startActivity(EvaluateActivity::class.java) {
                    putExtra("orderId", it.orderId)
                    putParcelableArrayListExtra("goods", ArrayList(it.goodsList))
                }
            } ?: this@OrderDetailsActivity.showToast("数据错误")
        }
        tvDel.singleClick {
            showSnackBar(
                "确定要删除该订单吗",
                actionText = "删除"
            ) { _, _ ->
                vm.remove(orderId)
            }
        }

        tvCancel.singleClick {
            showSnackBar(
                "确定要取消该订单吗",
                actionText = "取消订单"
            ) { _, _ ->
                vm.cancel(orderId)
            }
        }

        btnService.singleClick {
            showServiceDialog()
        }
        initGoodsRv()
    }

    private fun initGoodsRv() = binding.apply {
        rvGoods.layoutManager = LinearLayoutManager(this@OrderDetailsActivity)
        rvGoods.adapter = goodsAda
        // Among the child views, only the after-sales button is handled.
        goodsAda.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvAfterSales -> {
                    startActivity(AfterSalesActivity::class.java) {
                        // The adapter's own item is changed in place. It gets the order's shop
                        // name and id, or "" and 0 when no detail has loaded, before it is put
                        // into the intent.
                        val bean = goodsAda.getItem(position)
                        bean.shopName = this@OrderDetailsActivity.bean?.shopName?: ""
                        bean.shopId = this@OrderDetailsActivity.bean?.shopId?: 0
                        putExtra("goods", bean)
                        putExtra("orderId", orderId)
                    }
                }
            }
        }
        rvOrderData.layoutManager = LinearLayoutManager(this@OrderDetailsActivity)
        rvOrderData.adapter = dataAda
    }

    /**
     * Binds one order to the screen. A null item is ignored, which leaves whatever was shown
     * before.
     */
    @SuppressLint("SetTextI18n")
    private fun initData(item: OrderBean?) {
        item?.let { bean ->
            this.bean = bean
            binding.apply {
                tvName.text = bean.consignee
                tvPhone.text = bean.phoneNumber
                tvAddress.text = bean.address
                shopname.text = bean.shopName

                // For example, goodsCount 3 and actualAmount 25.5 display as "x3" and "¥25.5".
                tvGoodsCount.text = "x${bean.goodsCount}"
                tvTotalPrice.text = "¥${bean.actualAmount}"

                goodsAda.setState(bean.orderState)
                goodsAda.setList(bean.goodsList)

                //编号
                val list = mutableListOf<String>()
                // Rows are added in a fixed order and only for non-blank fields. Each row joins
                // its label and value with a comma.
                if (bean.orderNo.isNotBlank()) {
                    list.add("订单编号：,${bean.orderNo}")
                }
                if (bean.expressNo.isNotBlank()) {
                    list.add("物流单号：,${bean.expressNo}")
                }
                if (bean.expressCompany.isNotBlank()) {
                    list.add("物流公司：,${bean.expressCompany}")
                }
                if (bean.addTime.isNotBlank()) {
                    list.add("创建时间：,${bean.addTime}")
                }
                // Channel 0 adds no row. An unlisted non-zero channel leaves payName empty, so the
                // row reads "支付方式：,支付".
                if (bean.channelType != 0) {
                    val payName = when (bean.channelType) {
                        1 -> {//支付宝
                            "支付宝"
                        }

                        2 -> {//微信
                            "微信"
                        }

                        3 -> {//余额
                            "余额"
                        }
                        else -> ""
                    }
                    list.add("支付方式：,${payName}支付")
                }
                if (bean.payTime.isNotBlank()) {
                    list.add("支付时间：,${bean.payTime}")
                }

                if (bean.expressTime.isNotBlank()) {
                    list.add("发货时间：,${bean.expressTime}")
                }
                if (bean.confirmTime.isNotBlank()) {
                    list.add("确认时间：,${bean.confirmTime}")
                }
                dataAda.setList(list)

                // The three when blocks each set tvState independently for the 100s, 200s and 300s
                // codes. A code outside all of them leaves the previous text unchanged. States 106
                // and the refund and return codes set text only, so the title icon keeps whatever
                // it showed before.
                when (bean.orderState) {
                    100 -> {
                        tvState.text = "已取消"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon5)
                    }
                    101 -> {
                        tvState.text = "待付款"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon1)
                    }
                    102 -> {
                        tvState.text = "待发货"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon2)
                    }
                    103 -> {
                        tvState.text = "待收货"
                        // The remaining-days hint is written only here. The visibility rule below
                        // hides tvExplain in every other state.
                        tvExplain.text = "提示：还剩${bean.leftTakeDeliveryDay}天自动确认收货"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon3)
                    }
                    104 -> {
                        tvState.text = "待评价"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon6)
                    }
                    105 -> {
                        tvState.text = "已完成"
                        tvTitleIcon.setImageResource(R.mipmap.delivery_title_icon4)
                    }
                    106->{
                        tvState.text = "已取消"
                    }
                }
                when(bean.orderState) {
                    200 -> tvState.text = "退款关闭"
                    201 -> tvState.text = "退款中"
                    202 -> tvState.text = "退款成功"
                    203 -> tvState.text = "退款失败"
                }
                when(bean.orderState) {
                    300 -> tvState.text = "退货关闭"
                    301 -> tvState.text = "退货中"
                    302 -> tvState.text = "退货成功"
                    303 -> tvState.text = "退货失败"
                }
                // Only state 103 shows the auto-confirm hint.
                tvExplain.visibility = if (bean.orderState == 103) View.VISIBLE else View.GONE
                // Each action button is shown in exactly one state. For example, 101 shows pay and
                // cancel, 103 shows logistics and confirm, and the refund and return states hide
                // all of them.
                tvPay.visibility = if (bean.orderState == 101) View.VISIBLE else View.GONE
                tvCancel.visibility = if (bean.orderState == 101) View.VISIBLE else View.GONE
                tvRemind.visibility = if (bean.orderState == 102) View.VISIBLE else View.GONE
                tvExpress.visibility = if (bean.orderState == 103) View.VISIBLE else View.GONE
                tvConfirm.visibility = if (bean.orderState == 103) View.VISIBLE else View.GONE
                tvMyEvaluate.visibility = if (bean.orderState == 105) View.VISIBLE else View.GONE
                tvEvaluate.visibility = if (bean.orderState == 104) View.VISIBLE else View.GONE
                // Delete is offered only for cancelled (100), awaiting-review (104) and completed
                // (105) orders.
                tvDel.visibility =
                    when (bean.orderState) {
                        104 -> View.VISIBLE
                        105 -> View.VISIBLE
                        100 -> View.VISIBLE
                        else -> View.GONE
                    }
                // States below 102, except 100, are labelled as amount due. For example, 101 gives
                // "需付款", while 100 and 102 give "订单金额".
                textView26.text =
                    if ((bean.orderState < 102) && bean.orderState != 100) {
                        "需付款"
                    } else {
                        "订单金额"
                    }
                // The listener is replaced on every bind, so it always uses the latest order's
                // shopId.
                textView37.setOnClickListener {
                    jumpShop(this@OrderDetailsActivity,bean.shopId)
                }
            }
        }
    }

    private fun initData() {
        // This runs at start and on every loadOrder event. Each call asks the view model again and
        // observes what it returns for this activity's lifecycle.
        vm.detail(orderId).observe(this) {
            initData(it)
        }
    }

    private fun showServiceDialog() {
        // Nothing happens until a detail with a non-null shopContact has loaded.
        val shopContact = bean?.shopContact ?: return

        val content = "确认拨打客服电话\n${shopContact}"
        val span = SpannableString(content).apply {
            // The prefix "确认拨打客服电话" is 8 characters, and the newline makes 9. Index 9 is therefore
            // the first character of the contact number, and only the number is coloured.
            setSpan(
                ForegroundColorSpan(this@OrderDetailsActivity.getColorCompat(R.color.colorFF9100)),
                9, content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        HintConfirmDialog(this@OrderDetailsActivity, span)
            .setCallBack {
                // The number is passed to PhoneUtils.dial only after the user confirms in the
                // dialog.
                PhoneUtils.dial(shopContact)
            }
            .showDialog()
    }
}
