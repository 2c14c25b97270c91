/*
 * ViewModel for an order list screen: it pages orders from the server into OrderAdapter and runs
 * actions on single orders, such as pay, remind, cancel, confirm receipt, remove and detail.
 * initData must run first, because it sets the orderState filter and wires LoadHelper to the
 * adapter and to addData and loadData. loadData restarts at page 1, and each successful addData
 * advances page. Actions that change an order post to the LiveEventBus keys "loadOrder" or
 * "removeOrder" so subscribers can refresh. Payment starts in pay, whose result goes out through
 * showPayDialog, and finishes in payOrder.
 */
package com.valtavia.charge.module.order.vm

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.bean.OrderBean
import com.valtavia.charge.bean.SubOrderBean
import com.valtavia.charge.bean.WxPayBean
import com.valtavia.charge.module.order.fragment.OrderAdapter
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.aliPay
import com.valtavia.charge.utils.wxPay
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import rxhttp.RxHttp
import rxhttp.toMsg
import rxhttp.toParser
import rxhttp.toSuccess

class OrderViewModel : BaseViewModel() {
    /**
     * Sent as the orderState filter on every list request. Only initData sets it.
     */
    var orderState: Int = 0
    val adapter = OrderAdapter()

    /**
     * Next page number to request. For example, after the first successful load it is 2.
     */
    var page = 1

    val loadHelper = LoadHelper<OrderBean>()

    val isRefreshing = ObservableBoolean()

    /** 显示待支付 */
    val showPayDialog = MutableLiveData<SubOrderBean>()

    val search =MutableLiveData<String>()
    /**
     * Sent unchanged as the keywords field on every list request, including when it is empty.
     */
    var keywords: String = ""


    fun initData(context: Context, orderState: Int) {
        this.orderState = orderState

        // The adapter and both loading lambdas are handed to LoadHelper here, so loadHelper is not
        // wired until this call.
        loadHelper.init(context, adapter, { addData() }, { loadData() })
    }

    fun loadData() {
        // This flag is cleared by addData's invokeOnCompletion, which runs whether the job
        // succeeds, fails or is cancelled.
        isRefreshing.set(true)
        page = 1
        addData()
    }


    fun addData() {
        launch {
            val bean = RxHttp.postJson("api/order/orderList")
                .add("orderState", orderState)
                .add("pageNum", page)
                .add("pageSize", 10)
                .add("keywords", keywords)
                .toParser(object : PageParser<OrderBean>() {}).await()
            // The callback replaces the list when isFirst and appends otherwise. page advances
            // only here, so a failed request throws at await before attach, and the same page is
            // requested again next time.
            loadHelper.attach(bean, page) { isFirst, list ->

                if (isFirst) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
                page++
            }
        }.invokeOnCompletion {
            isRefreshing.set(false)
        }

    }

    /** 跳到待支付 */
    fun pay(orderId: Int) {
        launch("支付初始化") {
            // The %d in the path is filled with orderId.
            val bean = RxHttp.get("api/order/goPay/%d", orderId)
                .toParser(object : ResponseParser<SubOrderBean>() {}).await()
            showPayDialog.postValue(bean)
        }
    }

    /** 提醒发货 */
    fun remind(orderId: Int) {
        launch {
            val msg = RxHttp.get("api/order/remindDelivery/%d", orderId).toMsg().await()
            showToast(msg)
        }
    }


    /** 取消订单 */
    fun cancel(orderId: Int) {
        launch("订单取消中") {
            RxHttp.get("api/order/cancelOrder/%d", orderId).toSuccess().await()
            // The post goes out only after cancelOrder succeeds, because a failure throws at
            // await.
            LiveEventBus.get("loadOrder", String::class.java).post("1")
        }
    }


    fun payOrder(bean: SubOrderBean, selectType: Int, tab: String) {
        val orderId = bean.orderId
        launch("支付数据加载中") {
            // selectType matches the channelType sent to preOrder. Any value other than 1, 2 or 3
            // makes no request.
            when (selectType) {
                1 -> {
                    // The Activity is checked before the server call, so when there is no top
                    // activity the request is not sent at all.
                    val activity = ActivityUtils.getTopActivity()
                    if (activity == null) {
                        showToast("支付失败")
                        return@launch
                    }
                    val aliStr = RxHttp.postJson("api/order/preOrder")
                        .add("channelType", 1)
                        .add("orderId", orderId)
                        .toParser(object : ResponseParser<String>() {}).await()

                    // aliPay's boolean result alone picks between paySuccess and the failure
                    // toast.
                    if (aliPay(aliStr, activity)) {
                        paySuccess()
                    } else {
                        showToast("支付失败")
                    }
                }
                2 -> {
                    val wxStr = RxHttp.postJson("api/order/preOrder")
                        .add("channelType", 2)
                        .add("orderId", orderId)
                        .toParser(object : ResponseParser<String>() {}).await()
                    // The preOrder string is parsed as WxPayBean JSON. If it is null, require
                    // throws with "支付失败" and wxPay is not called. This branch does not call
                    // paySuccess.
                    val wxBean = GsonUtils.fromJson<WxPayBean?>(wxStr,
                        object : TypeToken<WxPayBean?>() {}.type)
                    require(wxBean != null) { "支付失败" }
                    wxPay(wxBean, tab)
                }
                3 -> {
                    //余额支付
                    RxHttp.postJson("api/order/payByBalance")
                        .add("channelType", 3)
                        .add("orderId", orderId).toSuccess().await()
                    // For balance payment, success is reported once the server call returns
                    // without error.
                    paySuccess()
                }
            }
        }
    }

    /** 支付完成 */
    fun paySuccess() {
        showToast("支付成功")
        // Posts "1,2" on "loadOrder".
        LiveEventBus.get("loadOrder", String::class.java).post("1,2")
    }


    /** 确认收货 */
    fun confirm(orderId: Int) {
        launch("较验中") {
            RxHttp.get("api/order/takeDelivery/%d", orderId).toSuccess().await()
            // The post and the toast follow only a successful takeDelivery call.
            LiveEventBus.get("loadOrder", String::class.java).post("3,4")
            showToast("收货已确认")
        }

    }

    /** 删除订单 */
    fun remove(orderId: Int) {
        launch {
            RxHttp.get("api/order/removeOrder/%d", orderId).toSuccess().await()
            showToast("订单删除成功")
            // The event carries the removed orderId so subscribers can drop that order.
            LiveEventBus.get("removeOrder", Int::class.java).post(orderId)
        }
    }


    /** 订单详情 */
    fun detail(orderId: Int): LiveData<OrderBean> = liveData(context = exHandler) {
        // Each call builds a new LiveData that runs the request with exHandler in its context and
        // emits the single parsed OrderBean.
        val bean = RxHttp.get("api/order/orderDetail/%d", orderId)
            .toParser(object : ResponseParser<OrderBean>() {}).await()
        emit(bean)
    }


    /**
     * Pull-to-refresh goes through loadData, so it always starts again from page 1.
     */
    val listener = OnRefreshListener {
        loadData()
    }


}
