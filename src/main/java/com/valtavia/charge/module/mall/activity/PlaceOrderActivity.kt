/*
 * Checkout screen: it loads a checkout summary for the cart ids and shop passed in the intent,
 * shows the goods, coupon and address, computes freight and the total, then submits the order and
 * starts payment. Data moves through initData(bean), which pre-selects a coupon and the default
 * address. initAddress then triggers initFreight, which ends in initAllPrice, and coupon or
 * address changes rerun that chain. confirm creates the order and opens the pay-type dialog, and
 * every payment path ends in paySuccess. orderId is shared by the pay requests and by the WeChat
 * result filter.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.GoodsAdapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.AddressBean
import com.valtavia.charge.bean.PlaceBean
import com.valtavia.charge.bean.SubOrderBean
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.bean.WxPayBean
import com.valtavia.charge.databinding.ActivityPlaceOrderBinding
import com.valtavia.charge.dialog.SelectCouponDialog
import com.valtavia.charge.dialog.SelectPayTypeDialog
import com.valtavia.charge.module.address.AddressActivity
import com.valtavia.charge.module.order.activity.OrderActivity
import com.valtavia.charge.module.order.activity.OrderDetailsActivity
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.add
import com.valtavia.charge.utils.aliPay
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.mul
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.wxPay
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp
import rxhttp.RxHttp
import rxhttp.toParser
import rxhttp.toSuccess

class PlaceOrderActivity : ViewActivity<ActivityPlaceOrderBinding>() {

    val couponDialog by lazy {
        SelectCouponDialog(this)
    } //选择优惠券弹窗
    val cartIds by lazy {
        intent.getStringExtra("cartIds").orEmpty()
    }//购物车ids
    val shopId by lazy {
        intent.getIntExtra("shopId", 0)
    }//店铺id
    /**
     * Null until the checkout response arrives; the price methods treat null as an empty goods
     * list.
     */
    var bean: PlaceBean? = null //处理数据bean
    var welfareBean: WelfareBean? = null //选中的优惠券
    /**
     * Reset to 0 whenever no address is selected, so the total then excludes shipping.
     */
    var freight = 0.0 //运费
    val goodsAda = GoodsAdapter(R.layout.place_goods_adapter) //确认订单商品列表
    /**
     * 0 means no address is selected, and confirm refuses to submit in that state.
     */
    var addressId = 0 //地址id
    var allPrice = 0.0 //金额合计
    /**
     * Stays -1 until a pay type is chosen; every payment request and the WeChat tag read this
     * field.
     */
    private var orderId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("提交订单")
        initView()
        initData()

        // Only responses tagged with this order's extData are handled. Details open whether
        // errCode is 0 or not, and only the toast differs.
        LiveEventBus.get("wxPayResp", PayResp::class.java).observe(this) {
            if (it.extData == "place" + orderId) {
                showToast(if (it.errCode == 0) "支付成功" else "支付失败")
                paySuccess()
            }
        }
    }

    private fun initView() {
        binding.tvSelectAddress.singleClick { selectAddress() }//选择地址
        binding.flSelectAddress.singleClick { selectAddress() }//选择地址
        binding.tvShopName.singleClick { jumpShop(it.context, shopId) } //跳转店铺
        binding.btnConfirm.singleClick { confirm() } //确认订单
        binding.vSelectCoupon.singleClick { couponDialog.show() } //使用优惠券
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        binding.rvGoods.adapter = goodsAda
        initDialog()
    }

    private fun confirm() {
        // Shows the alert and returns without calling the order API.
        if (addressId == 0) return showAlerter("请选择收货地址")
        launch("生成订单") {
            val bean = RxHttp.postJson("api/order/subOrder")
                .add("addressId", addressId)
                .add("cartIds", cartIds)
                .add("shopId", shopId)
                .add("couponId", welfareBean?.couponId)
                .toParser(object : ResponseParser<SubOrderBean>() {})
                .await()
            // Tells cart observers to refresh, since the ordered items have left the cart.
            LiveEventBus.get("upDataCart", Int::class.java).post(0)
            // The callback sets orderId before dispatching: type 0 is Alipay, 1 is WeChat and 2 is
            // balance.
            SelectPayTypeDialog(this@PlaceOrderActivity, bean).setCallBack { orderBean, type ->
                orderId = orderBean.orderId
                when (type) {
                    0 -> ailPay()
                    1 -> wxPay(orderBean)
                    2 -> accPay(orderBean)
                }
            }.setCanCleCallBack {
                // Cancelling payment opens the order list and leaves this screen, so the order is
                // not submitted twice.
                startActivity(OrderActivity::class.java)
                onBackPressed()
            }.showDialog()
        }
    }

    /**
     * 选择地址
     */
    private fun selectAddress() {

        // The address picker runs in select mode. If no address comes back, the current selection
        // is cleared unless the returned ids contain it; for example, addressId 5 with ids [3, 7]
        // gets cleared.
        startActivityForResult(AddressActivity::class.java, 1001, { putExtra("isSelect", true) }) { code, intent ->
            if (code == RESULT_OK) {
                val address = intent?.getParcelableExtra<AddressBean>("address")
                if (address != null) {
                    initAddress(address)
                } else {
                    val ids = intent?.getIntegerArrayListExtra("ids") ?: arrayListOf()
                    if (!ids.contains(addressId)) initAddress(null)
                }
            }
        }

    }

    private fun initDialog() {
        // A null pick means "no coupon". Freight is refetched because the freight request sends
        // the amount after the coupon.
        couponDialog.callBack = {
            if (it == null) {
                binding.tvCoupon.text = "不使用优惠券"
                welfareBean = null
            } else {
                binding.tvCoupon.text = it.couponName
                welfareBean = it
            }
            initFreight()
        }
    }

    private fun initData() {
        launch("数据较验中") {
            val bean = RxHttp.postJson("api/checkout")
                .add("cartIds", cartIds)
                .add("shopId", shopId)
                .toParser(object : ResponseParser<PlaceBean>() {})
                .await()
            initData(bean)
        }
    }

    private fun initData(bean: PlaceBean) {
        this.bean = bean
        goodsAda.setList(bean.goodsList)
        binding.tvShopName.text = bean.shopName
        // The subtotal is the sum of retailPrice × number, using the mul/add helpers; for example,
        // 2 × 9.9 + 1 × 5 = 24.8.
        val price = bean.goodsList.map {
            mul(it.retailPrice, it.number)
        }.reduce { acc, next ->
            add(acc, next)
        }
        // A coupon is enabled only when the subtotal reaches its minAmount.
        bean.userCouponList.forEach {
            it?.enabled = price >= it?.minAmount!!
        }
        if (bean.userCouponList.size > 0) {
            // The first enabled coupon is pre-selected and shown as the dialog's current coupon.
            bean.userCouponList.firstOrNull { it != null && it.enabled }?.let {
                welfareBean = it
                binding.tvCoupon.text = it.couponName
                couponDialog.coupon = it
            }
            // The null entry is placed first as the dialog's "no coupon" option. It is added after
            // pre-selection, which skips nulls anyway.
            bean.userCouponList.add(0, null)
            couponDialog.setWelfare(bean.userCouponList)
        } else {
            binding.tvCoupon.text = "无可用优惠券"
            binding.vSelectCoupon.isEnabled = false
        }
        // This runs last, so the freight request already sees the pre-selected coupon.
        initAddress(bean.defaultAddress)
    }

    private fun initAddress(addressBean: AddressBean?) {
        if (addressBean != null) {
            addressId = addressBean.addressId
            binding.flSelectAddress.visibility = View.GONE
            binding.tvName.text = addressBean.consignee
            binding.tvPhone.text = addressBean.contact
            binding.tvAddress.text =
                addressBean.province + addressBean.city + addressBean.district + addressBean.doorPlate
            // With an address present, freight is fetched, and that fetch updates the total
            // afterwards.
            initFreight()
        } else {
            addressId = 0
            binding.flSelectAddress.visibility = View.VISIBLE
            binding.tvPostage.text = null
            freight = 0.0
            // With no address, the total is recomputed locally with freight set to 0.
            initAllPrice()
        }
    }

    /**
     * 计算运费
     */
    private fun initFreight() {
        launch("数据较验中") {
            // The orderAmount sent for freight is the subtotal minus the coupon, floored at 0; for
            // example, 24.8 − 30 → 0.
            var price = (bean?.goodsList ?: arrayListOf()).map {
                mul(it.retailPrice, it.number)
            }.fold(0.0) { acc, next ->
                add(acc, next)
            } - (welfareBean?.amount ?: 0.0)
            if (price <= 0) price = 0.0
            // Without an address there is no request, and only the total is refreshed.
            if (addressId == 0) return@launch initAllPrice()
            freight = RxHttp.postJson("api/freightAmount")
                .add("addressId", addressId)
                .add("shopId", shopId)
                .add("orderAmount", price)
                .toParser(object : ResponseParser<Double>() {})
                .await()
            binding.tvPostage.text = "${freight}元"
            initAllPrice()
        }
    }

    private fun initAllPrice() {
        val price = (bean?.goodsList ?: arrayListOf()).map {
            mul(it.retailPrice, it.number)
        }.fold(0.0) { acc, next ->
            add(acc, next)
        }
        // The total is subtotal + freight − coupon, floored at 0; for example, 24.8 + 6 − 10 =
        // 20.8.
        allPrice = price + freight - (welfareBean?.amount ?: 0.0)
        if (allPrice < 0) allPrice = 0.0
        SpanUtils.with(binding.tvTotalPrice)
            .append("¥").setFontSize(12.toPx)
            .append(allPrice.toString())
            .create()
    }

    private fun accPay(bean: SubOrderBean) {
        launch("支付中") {
            // channelType is 3 for balance, 2 for WeChat (preOrder) and 1 for Alipay (preOrder).
            RxHttp.postJson("api/order/payByBalance")
                .add("channelType", 3)
                .add("orderId", orderId)
                .toSuccess()
                .await()
        }.invokeOnCompletion {
            // The completion handler runs whether the request succeeded or threw, so details open
            // either way.
            paySuccess()
        }
    }

    private fun wxPay(bean: SubOrderBean) {
        launch("支付中") {
            val response = RxHttp.postJson("api/order/preOrder")
                .add("channelType", 2)
                .add("orderId", orderId)
                .toParser(object : ResponseParser<String>() {})
                .await()
            // The prepay string is parsed into WxPayBean. The "place"+orderId tag lets the
            // observer in onCreate recognise this order's result.
            val wxBean = GsonUtils.fromJson<WxPayBean>(response, object : TypeToken<WxPayBean>() {}.type)
            wxBean?.let {
                wxPay(it, "place" + orderId)
            }
        }.invokeOnCompletion {
            // Only a failure navigates here; on success, the result comes back through the
            // LiveEventBus observer.
            if (it != null) paySuccess()
        }
    }

    private fun ailPay() {
        launch("支付中") {
            val response = RxHttp.postJson("api/order/preOrder")
                .add("channelType", 1)
                .add("orderId", orderId)
                .toParser(object : ResponseParser<String>() {})
                .await()

            // aliPay returns a success flag, which only picks the toast; the completion handler
            // then navigates.
            val result = aliPay(response, this@PlaceOrderActivity)
            this@PlaceOrderActivity.showToast(if (result) "支付成功" else "支付失败")
        }.invokeOnCompletion {
            paySuccess()
        }
    }

    /**
     * Every payment path ends here. Finishing removes checkout from the back stack, so back does
     * not return to an already submitted order.
     */
    private fun paySuccess() {
        startActivity(OrderDetailsActivity::class.java) {
            putExtra("orderId", orderId)
        }
        finish()
    }

}
