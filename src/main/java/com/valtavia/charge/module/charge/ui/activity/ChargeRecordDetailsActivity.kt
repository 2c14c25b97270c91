package com.valtavia.charge.module.charge.ui.activity

import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.databinding.ActivityChargeRecordDetailsBinding
import com.valtavia.charge.net.ResponseParser
import com.blankj.utilcode.util.GsonUtils
import rxhttp.RxHttp
import rxhttp.toParser

class ChargeRecordDetailsActivity : ViewActivity<ActivityChargeRecordDetailsBinding>() {
    /**
     * Read lazily on first use inside initData, and 0 when the starting intent carries no orderId
     * extra.
     */
    val orderId by lazy { intent.getIntExtra("orderId", 0) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("充电订单")
        initData()
    }

    private fun initData() {
        // Shows one charge order. It fetches the record by orderId through a GET whose path has
        // the id put in place of %d. It then writes the order number, address, pile description,
        // payment line and start and end times into the bound views.
        launch("数据较验中") {
            RxHttp.get("api/charge/chargeRecordsDetail/%d", orderId)
                .toParser(object : ResponseParser<PileBean>() {})
                .await()
                .apply {
                    GsonUtils.toJson(this)
                    binding.apply {
                        tvOraderNum.text = orderNo
                        tvAddress.text = address
                        // Joins pile name, facility name and port number with no separators before
                        // the fixed suffix.
                        tvInfo.text = "$pileName${facilityName}${portNo}号充电桩"
                        tvNum.text = facilityName
                        // channelType 1 and 2 each pick a named channel, and any other value shows
                        // the balance label, followed by the actual amount.
                        tvPay.text = "${
                            when (channelType) {
                                1 -> "支付宝"
                                2 -> "微信"
                                else -> "余额"
                            }
                        }扫码${actualMoney}元"
                        tvStartTime.text = startTime
                        tvEndTime.text = endTime
                    }
                }
        }
    }
}
