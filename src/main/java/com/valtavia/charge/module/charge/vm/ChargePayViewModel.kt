/*
 * Sends a facility number to the server and publishes the parsed pay details through one LiveData,
 * which stays empty until initData's request returns.
 */
package com.valtavia.charge.module.charge.vm

import androidx.lifecycle.MutableLiveData
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.bean.ChargePayBean
import com.valtavia.charge.net.ResponseParser
import rxhttp.RxHttp
import rxhttp.toParser

class ChargePayViewModel : BaseViewModel() {

    private val chargePayLive = MutableLiveData<ChargePayBean>()

    /**
     * Returns the mutable holder itself, so observers could also write to it.
     */
    fun getChargePayLive(): MutableLiveData<ChargePayBean> {
        return chargePayLive
    }

    fun initData(facilityNo: String) {
        launch("数据较验中") {
            val resultData = RxHttp.postJson("api/facility/scan")
                .add("facilityNo", facilityNo)
                .toParser(object : ResponseParser<ChargePayBean>() {})
                .await()
            chargePayLive.value = resultData
        }
    }

}
