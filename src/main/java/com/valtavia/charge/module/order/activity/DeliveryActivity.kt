/*
 * Shows the delivery tracking for one order: on creation and on every swipe-to-refresh it fetches
 * the order's delivery record, puts the tracking number and carrier into the header, and hands the
 * track list to a DeliveryAdapter, clearing the refresh spinner when each load ends.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.DeliveryBean
import com.valtavia.charge.databinding.ActivityDeliveryBinding
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.getTextEmpty
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 订单配送信息
 */
class DeliveryActivity : ViewActivity<ActivityDeliveryBinding>() {
    /**
     * Falls back to 0 when the intent carries no orderId extra.
     */
    val orderId by lazy { intent.getIntExtra("orderId", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("订单跟踪")
        initView()
        loadData()
    }

    val ada = DeliveryAdapter()

    private fun initView() {
        binding.rvDelivery.layoutManager = LinearLayoutManager(binding.rvDelivery.context)
        binding.rvDelivery.adapter = ada
        ada.setEmptyView(getTextEmpty(this, "暂无数据"))
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        launch("数据加载中") {
            // The id is formatted into the path, so orderId 15 requests
            // api/order/queryDelivery/15.
            val delivery = RxHttp.get("api/order/queryDelivery/%d", orderId)
                .toParser(object : ResponseParser<DeliveryBean>() {}).await()
            binding.tvNum.text = "快递单号：" + delivery.expressNo
            binding.tvName.text = "配送企业：" + delivery.expressCompany
            ada.setList(delivery.trackList)
        }.invokeOnCompletion {
            binding.refreshLayout.isRefreshing = false
        }
    }
}
