/*
 * Runs the payment screen for one scanned charging facility: the user picks a charging package and
 * an idle port, a coupon is applied, and an order is submitted and paid. onCreate parses the
 * facility JSON and fills the adapters, the banner and the coupon list. The current choices live
 * in selMode, selPort and selCoupon. Both adapters read them when binding rows, and initFooterData
 * recomputes the price after every change. Paying first submits an order, then runs the channel or
 * cancel chosen in the dialog. Every successful path ends in payEnd, while WeChat results arrive
 * later through the event bus, tagged with the order id.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.BannerBean
import com.valtavia.charge.bean.ChargePayBean
import com.valtavia.charge.bean.JoinBean
import com.valtavia.charge.bean.ModeBean
import com.valtavia.charge.bean.PortBean
import com.valtavia.charge.bean.SubOrderBean
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.bean.WxPayBean
import com.valtavia.charge.databinding.ActivityChargePayBinding
import com.valtavia.charge.dialog.SelectCouponDialog
import com.valtavia.charge.dialog.SelectPayTypeDialog
import com.valtavia.charge.module.home.HomeItemTabAdapter
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.aliPay
import com.valtavia.charge.utils.jumpGoods
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.wxPay
import com.valtavia.charge.widget.BannerAdapter
import com.valtavia.charge.widget.BannerLoader
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.delay
import rxhttp.RxHttp
import rxhttp.toParser
import rxhttp.toSuccess
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class ChargePayActivity : ViewActivity<ActivityChargePayBinding>() {

    /**
     * Set from the bean the pay-type dialog hands back, before any channel runs. cancel, the
     * pre-order calls and the WeChat result tag all read it, and it stays 0 until an order has
     * been submitted.
     */
    internal var orderId: Int = 0

    /**
     * A null value means nothing is chosen. The adapters compare rows against these fields, so a
     * row must be redrawn whenever its field changes.
     */
    private var selCoupon: WelfareBean? = null
    private var selMode: ModeBean? = null
    private var selPort: PortBean? = null

    private val portAda = ChargePayPortAdapter()
    private val modeAda = ChargePayProgAdapter()
    private val couponDialog: SelectCouponDialog by lazy {
        SelectCouponDialog(this)
    }
    private val facilityNo: String? by lazy {
        intent.getStringExtra("facilityNo")
    }
    /**
     * Both ids stay -1 until initData copies them from the parsed facility. pay refuses to run
     * while either is still -1.
     */
    private var facilityId = -1
    private var pileId = -1

    // The leading null entry stands for "no coupon"
    private val couponList = mutableListOf<WelfareBean?>()

    /**
     * initView runs before initData so the adapters and banner are attached before their lists are
     * set. asVm registers the WeChat listener before any payment can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWhiteStatusBar()
        initTitle("扫码充电")
        initView()
        asVm()
        // The "facilityNo" extra holds the whole facility as JSON, not just a number.
        val bean = GsonUtils.fromJson(facilityNo, ChargePayBean::class.java)
        initData(bean)
    }

    private fun asVm() {
        // The observer is bound to this activity's lifecycle. Only responses whose extData equals
        // the tag sent by wxPay(SubOrderBean) are handled, so results for other orders are
        // ignored, and errCode 0 counts as success.
        LiveEventBus.get<PayResp>("wxPayResp", PayResp::class.java)
            .observe(this) { resp ->
                if (resp.extData == "charge$orderId") {
                    if (resp.errCode == 0) {
                        payEnd()
                    } else {
                        showAlerter("微信支付失败")
                    }
                }
            }
    }

    private fun initView() {
        initRecyclerView()
        initBanner()
        initFooterView()
        binding.apply {
            vSelectCoupon.let {
                // The picker stays disabled until initFooterData(true) finds at least one real
                // coupon after the leading null.
                it.isEnabled = false
                it.singleClick {
                    couponDialog.show()
                }
            }
            // The total is recomputed only when the pick really changes. Passing false keeps the
            // enabled flags and the user's explicit choice, including choosing no coupon.
            couponDialog.callBack = { coupon ->
                if (selCoupon != coupon) {
                    selCoupon = coupon
                    binding.tvCoupon.text = selCoupon?.couponName ?: ""
                    initFooterData(false)
                }
            }
        }
    }

    private fun initFooterView() {
        binding.apply {
            // Shows a ¥0.0 placeholder until the first package or port is selected.
            SpanUtils.with(tvTotalPrice)
                .append("¥")
                .setFontSize(12.toPx)
                .append(0.0.toString())
                .setFontSize(19.toPx)
                .create()
            tvPay.singleClick {
                pay()
            }
        }
    }

    private fun initBanner() {
        binding.banner.apply {
            setAdapter(BannerAdapter(R.layout.charge_pay_banner_adapter))
            setIndicatorHeight(4.toPx)
            setIndicatorSliderWidth(4.toPx, 14.toPx)
            setIndicatorSliderGap(6.toPx)
            setIndicatorStyle(4)
            setIndicatorSliderColor(getColorCompat(R.color.white), getColorCompat(R.color.colorPrimary))
            setIndicatorSlideMode(4)
            setLifecycleRegistry(lifecycle)
            // relevanceType 2 opens a shop and 3 opens a goods page. Any other type does nothing
            // on click.
            setOnPageClickListenerBean {
                if (it is BannerBean) {
                    when (it.relevanceType) {
                        2 -> jumpShop(this@ChargePayActivity, it.relevanceId)
                        3 -> jumpGoods(this@ChargePayActivity, it.relevanceId)
                    }
                }
            }
            create()
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            rvPort.layoutManager = GridLayoutManager(this@ChargePayActivity, 4)
            rvPort.adapter = portAda

            rvMode.layoutManager = GridLayoutManager(this@ChargePayActivity, 3)
            rvMode.adapter = modeAda
            // Tapping the selected package clears the choice. Tapping another one redraws the old
            // row so its highlight goes away. The total changes either way, so coupon eligibility
            // is re-evaluated with resetCoupon true.
            modeAda.setOnItemClickListener { _, _, position ->
                val bean = modeAda.getItem(position)
                if (bean == selMode) {
                    selMode = null
                } else {
                    val oldIndex = modeAda.data.indexOf(selMode)
                    selMode = bean
                    if (oldIndex != -1) {
                        modeAda.notifyItemChanged(oldIndex)
                    }
                }
                initFooterData(true)
                modeAda.notifyItemChanged(position)
            }
            portAda.setOnItemClickListener { _, _, position ->
                val bean = portAda.getItem(position)
                // Only ports in state 1, which the adapter shows as idle, can be selected. The
                // footer refresh here only updates the port label, because the price does not
                // depend on the port.
                if (bean.state == 1) {
                    if (bean == selPort) {
                        selPort = null
                    } else {
                        val oldIndex = portAda.data.indexOf(selPort)
                        selPort = bean
                        if (oldIndex != -1) {
                            portAda.notifyItemChanged(oldIndex)
                        }
                    }
                    portAda.notifyItemChanged(position)
                    initFooterData(true)
                } else {
                    showAlerter("请选择其他充电口")
                }
            }

            // The recommended-shop card is shown only when UserUtils.recommendShop is non-null,
            // and hidden otherwise.
            UserUtils.recommendShop?.let { shop ->
                shop.apply {
                    this@ChargePayActivity.binding.shop.root.visibility = View.VISIBLE
                    this@ChargePayActivity.binding.shop.apply {
                        ivImage.load(coverUrl)
                        tvTitle.text = shopName
                        tvExplain.text = shopDesc
                        // A distance of -1.0 leaves only the category name, with no kilometre
                        // text.
                        tvType.text =
                            "$classifyName ${if (distance == -1.0) "" else (distance.toString() + "公里")}"
                        rvTab.layoutManager =
                            LinearLayoutManager(
                                root.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        val ada = HomeItemTabAdapter()

                        ada.setList(ArrayList(goodsClassifyList))
                        rvTab.adapter = ada

                        root.singleClick {
                            jumpShop(this@ChargePayActivity, shopId)
                        }
                    }
                }
            } ?: let {
                this@ChargePayActivity.binding.shop.root.visibility = View.GONE
            }

        }

    }

    /**
     * Every coupon gets couponType 3 before it is stored. couponList is rebuilt with a leading
     * null, so two coupons from the server give a list of size 3.
     */
    private fun initData(facility: ChargePayBean) {
        facilityId = facility.facilityId
        pileId = facility.pileId
        binding.banner.refreshData(facility.bannerList.toMutableList<BannerLoader>())
        modeAda.setList(facility.modeList)
        portAda.setList(facility.portList)
        facility.couponList.forEach {
            it.couponType = 3
        }
        couponList.clear()
        couponList += null
        couponList += facility.couponList
        binding.tvFacilityName.text = facility.facilityName
        binding.tvPort.text = facility.facilityName
        binding.tvTipe.text = facility.warmPrompt
    }

    @SuppressLint("SetTextI18n")
    private fun initFooterData(resetCoupon: Boolean) {
        // The base price is the package's money, or 0 when no package is chosen.
        var total = 0.0 + (selMode?.money ?: 0.0)
        if (resetCoupon) {
            // With a package of 10.0, a coupon with minAmount 15 is disabled and one with
            // minAmount 5 is enabled. The null entry is never enabled, so find returns the first
            // usable real coupon, or null if there is none.
            couponList.filterNotNull().forEach {
                it.enabled = total >= it.minAmount
            }
            val defCoup = couponList.find { it?.enabled == true }
            // The current coupon is replaced when none is chosen or when it no longer meets its
            // minimum. That means a deliberate "no coupon" choice is overwritten by the default
            // whenever the package or port changes.
            if (selCoupon == null || selCoupon!!.minAmount > total) {
                selCoupon = defCoup
            }
            couponDialog.apply {
                setWelfare(couponList)
                coupon = selCoupon
            }
            // The picker is enabled whenever any real coupon exists, even if none of them is
            // usable right now.
            binding.vSelectCoupon.isEnabled = couponList.size > 1
            binding.tvCoupon.text = selCoupon?.couponName ?: ""
            binding.tvCoupon.hint = if (couponList.size <= 1) "暂无可用优惠券" else "不使用优惠券"
        }
        // The discount is applied only when the minimum is met. For example, 10.0 with a coupon of
        // amount 3 gives 7.0, and a coupon worth more than the price is clamped to 0 below.
        selCoupon?.let {
            if (total >= it.minAmount) {
                total -= it.amount
            }
        }
        if (total < 0.0) total = 0.0
        selPort?.let {
            binding.tvProg.text = "充电口：${it.portNo}"
        } ?: let {
            binding.tvProg.text = ""
        }
        SpanUtils.with(binding.tvTotalPrice)
            .append("¥")
            .setFontSize(12.toPx)
            .append(total.getNoMoreThanTwoDigits())
            .setFontSize(19.toPx)
            .create()
    }

    /**
     * Formats a price with at most two decimals, cut toward negative infinity. For example, 2.349
     * becomes "2.34" and 7.0 becomes "7".
     */
    fun Double.getNoMoreThanTwoDigits(): String {
        val df = DecimalFormat("0.##") // 最多两位小数，不进行四舍五入
        df.roundingMode = RoundingMode.FLOOR // 向负无穷大舍入
        // A difference such as 1.0 - 0.9 lands just below 0.1; rounding its noise away first keeps
        // it from losing a cent.
        return df.format(BigDecimal.valueOf(this).setScale(8, RoundingMode.HALF_UP))
    }

    private fun pay() {
        // Checks run in a fixed order: facility ids, then package, then port. Each failed check
        // shows an alert and returns before any request is made.
        if (facilityId == -1 || pileId == -1) {
            showAlerter("充电桩数据错误，请稍后重试")
            return
        }
        if (selMode == null) {
            showAlerter("请选择充电套餐")
            return
        }

        if (selPort == null) {
            showAlerter("请选择充电商品")
            return
        }
        launch("支付较验中") {
            val parser =
                object : ResponseParser<SubOrderBean>() {}
            // With no coupon selected, couponId and coupUserType are sent as empty strings.
            val bean = RxHttp.postJson("api/facility/subOrder")
                .add("facilityId", facilityId)
                .add("pileId", pileId)
                .add("modeId", selMode!!.modeId)
                .add("portId", selPort!!.portId)
                .add("couponId", selCoupon?.couponId ?: "")
                .add("coupUserType", selCoupon?.coupUserType ?: "")
                .toParser(parser)
                .await()
            // The callback type selects the next step: 0 runs ailPay, 1 runs wxPay, 2 runs accPay
            // and 3 runs cancel. orderId is stored first because each of these reads it.
            SelectPayTypeDialog(this@ChargePayActivity, bean)
                .setCallBack { bean, type ->
                    orderId = bean.orderId
                    when (type) {
                        0 -> ailPay(bean)
                        1 -> wxPay(bean)
                        2 -> accPay(bean)
                        3 -> cancel()
                    }
                }.showDialog()
        }
    }

    /**
     * Substitutes orderId into the path and discards the result. No screen state changes
     * afterwards.
     */
    internal fun cancel() {
        launch {
            val parser = object : ResponseParser<JoinBean>() {}
            RxHttp.get("api/facility/cancelOrder/%d", orderId)
                .toParser(parser)
                .await()
        }
    }

    /**
     * Pays from the balance with channelType 3. payEnd runs only after the request completes
     * without throwing.
     */
    internal fun accPay(bean: SubOrderBean) {
        launch {
            RxHttp.postJson("api/facility/payByBalance")
                .add("orderId", orderId)
                .add("channelType", 3)
                .toSuccess().await()
            payEnd()
        }
    }

    /**
     * Requests a WeChat pre-order with channelType 2 and parses the returned JSON string into
     * WxPayBean. The tag "charge$orderId" passed on is what asVm matches, so success is handled
     * there and not in this method.
     */
    internal fun wxPay(bean: SubOrderBean) {
        launch("支付中") {
            val parser = object : ResponseParser<String>() {}
            val pay = RxHttp.postJson("api/facility/preOrder")
                .add("channelType", 2)
                .add("orderId", orderId)
                .toParser(parser).await()
            val preOrder = GsonUtils.fromJson<WxPayBean>(pay, object : TypeToken<WxPayBean>() {}.type)
            if (preOrder != null) {
                wxPay(preOrder, "charge$orderId")
            } else {
                throw IllegalArgumentException("支付失败")
            }
        }
    }

    /**
     * Requests an Alipay pre-order with channelType 1 and hands the returned string to aliPay. Its
     * Boolean result decides between payEnd and an alert, unlike the event-driven WeChat path.
     */
    internal fun ailPay(bean: SubOrderBean) {
        launch("支付中") {
            val parser = object : ResponseParser<String>() {}
            val pay = RxHttp.postJson("api/facility/preOrder")
                .add("channelType", 1)
                .add("orderId", orderId)
                .toParser(parser)
                .await()

            if (aliPay(pay, this@ChargePayActivity)) {
                payEnd()
            } else {
                showAlerter("支付失败")
            }
        }
    }

    /**
     * Waits 3 seconds under a loading message before opening ChargeingActivity. finish removes
     * this screen, so Back does not return to payment.
     */
    private fun payEnd() {
        showToast("支付成功")
        launch("充电桩设置中") {
            delay(3000)
            startActivity(ChargeingActivity::class.java)
            finish()
        }
    }

    /**
     * The check mark is shown only on the row equal to selPort. State 1 reads as idle, 2 as
     * charging and 3 or 4 as faulty, and any other value sets no state text.
     */
    inner class ChargePayPortAdapter :
        BaseQuickAdapter<PortBean, BaseViewHolder>(R.layout.charge_pay_port_adapter) {
        override fun convert(holder: BaseViewHolder, item: PortBean) {
            holder.setGone(R.id.ivCheck, selPort != item)
                .setText(R.id.tvName, "${item.portNo}号充电口")
            when (item.state) {
                1 -> {
                    holder.setText(R.id.tvState, "空闲")
                        .setTextColorRes(R.id.tvState, R.color.color09C76B)
                        .setTextColorRes(R.id.tvName, R.color.gray22)
                }

                3, 4 -> {
                    holder.setText(R.id.tvState, "故障")
                        .setTextColorRes(R.id.tvState, R.color.colorRed)
                        .setTextColorRes(R.id.tvName, R.color.gray99)
                }

                2 -> {
                    holder.setText(R.id.tvState, "充电中")
                        .setTextColorRes(R.id.tvState, R.color.colorFF9100)
                        .setTextColorRes(R.id.tvName, R.color.gray22)
                }
            }
        }
    }

    /**
     * The row equal to selMode gets the selected background and a visible check. Duration is shown
     * in minutes and money in yuan.
     */
    inner class ChargePayProgAdapter :
        BaseQuickAdapter<ModeBean, BaseViewHolder>(R.layout.charge_pay_prog_adapter) {
        override fun convert(holder: BaseViewHolder, item: ModeBean) {
            val select = item == selMode
            holder.setBackgroundResource(
                R.id.linearLayout5,
                if (select) R.drawable.charge_pay_prog_adapter_select
                else R.drawable.charge_pay_prog_adapter_bg
            )
                .setVisible(R.id.ivCheck, select)
                .setText(R.id.tvTime, "${item.duration}分钟")
                .setText(R.id.tvPrice, "${item.money}元")
        }
    }
}
