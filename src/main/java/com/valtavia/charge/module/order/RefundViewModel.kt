/*
 * Runs refund-related HTTP calls inside BaseViewModel's launch blocks and publishes the results
 * through LiveData fields. showRefund and detail fetch a RefundBean through ResponseParser. del
 * and revoke send a request, show the server message as a toast, and then update state. confirm
 * uploads the local images and joins them with the paths of remote ones. It then posts the refund
 * form, closes the order activities and broadcasts reload events over LiveEventBus.
 */
package com.valtavia.charge.module.order

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.bean.RefundBean
import com.valtavia.charge.module.order.activity.AfterSalesActivity
import com.valtavia.charge.module.order.activity.OrderDetailsActivity
import com.valtavia.charge.module.order.activity.RefundDetailsActivity
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.multipltUpload
import com.valtavia.charge.utils.urisCompress
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import rxhttp.RxHttp
import rxhttp.toMsg
import rxhttp.toParser

/**
 * 订单页ViewModel
 * **/
class RefundViewModel :BaseViewModel(){
    /**
     * Holds the RefundBean fetched for one order, goods and product id triple.
     */
    val showRefund = MutableLiveData<RefundBean>()
    val confirm = MutableLiveData<Boolean>()
    val removeRefund = MutableLiveData<Int>()
    val detail = MutableLiveData<RefundBean>()

    fun showRefund(orderId:Int, goodsId:Int, productId:Int) {
        launch("数据加载中") {
            showRefund.value=
                RxHttp.get("api/order/refund/%d/%d/%d",orderId,goodsId,productId)
                    .toParser(object : ResponseParser<RefundBean>() {})
                    .await()
        }

    }

    /**
     * The caller's map is changed in place: refundPic is written before the post, and it is an
     * empty string when uris is empty.
     */
    fun confirm(map:MutableMap<String,Any?>, uris:List<Uri> = emptyList()) {
        launch("数据较验中") {
            if (uris.isEmpty()) {
                map["refundPic"] = ""
            } else {
                // Remote uris are kept by path, local ones are compressed and uploaded
                val remoteUris = mutableListOf<Uri>()
                var images = mutableListOf<String>()
                // The filter also collects http/https uris into remoteUris as a side effect.
                var localUris= uris.filter { uri ->
                    val isRemote = uri.scheme in arrayOf("https","http")
                    if (isRemote) remoteUris.add(uri)
                    !isRemote
                }
                if (localUris.isNotEmpty()) {
                    // Each entry with a null fileName is dropped, and the uploaded names come
                    // before any remote paths.
                    images = multipltUpload(urisCompress(localUris)).mapNotNull { it.fileName }.toMutableList()
                }
                remoteUris.forEach {
                        it.encodedPath?.let { path -> images.add(path) }
                }
                // An upload that returns x.jpg plus that remote uri gives "x.jpg,/a/b.jpg".
                map["refundPic"] = images.joinToString(",")
            }
            RxHttp.postJson("api/order/refundTrace").addAll(map).toMsg().await().let { showToast(it) }
            // refundLoad is posted twice: once right away and once 600 ms later, with the delayed
            // loadOrder "all".
            LiveEventBus.get("refundLoad", Int::class.java).post(0)
            ActivityUtils.finishActivity(AfterSalesActivity::class.java)
            ActivityUtils.finishActivity(OrderDetailsActivity::class.java)
            ActivityUtils.finishActivity(RefundDetailsActivity::class.java)
            LiveEventBus.get("orderIndex", Int::class.java).post(5)
            LiveEventBus.get("loadOrder", String::class.java).postDelay("all",600)
            LiveEventBus.get("refundLoad", Int::class.java).postDelay(0,600)
            // Set last, after the activities are closed and the events are sent.
            confirm.value=true
        }
    }

    fun del(refundId: Int) {
        launch("数据删除中") {
            RxHttp.get("api/order/removeRefund/%d",refundId).toMsg().await().let { showToast(it) }
            // Carries the deleted id so that observers can remove that entry.
            removeRefund.value=refundId
        }
    }

    fun detail(refundId: Int) {
        launch("数据较验中") {
            detail.value= RxHttp.get("api/order/refundDetail/%d",refundId)
                .toParser(object : ResponseParser<RefundBean>() {})
                .await()
        }
    }

    fun revoke(refundId: Int) {
        launch("撤销中") {
            RxHttp.get("api/order/repealRefund/%d",refundId).toMsg().await().let { showToast(it) }
            // Fetches the detail again so the detail LiveData shows the revoked refund, then sends
            // refundLoad with 1 instead of 0.
            detail(refundId)
            LiveEventBus.get("refundLoad", Int::class.java).post(1)
        }
    }
}
