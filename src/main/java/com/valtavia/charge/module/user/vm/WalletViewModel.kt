/*
 * Loads wallet balances into observable strings for data binding and pages through account records
 * as LiveData. wallet() sends a GET and writes four ObservableFields. account() posts a JSON page
 * query, clears openRefresh and then emits the page. openRefresh is the only state shared with
 * observers that account() changes.
 */
package com.valtavia.charge.module.user.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.bean.ProfitBean
import com.valtavia.charge.bean.WalletBean
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.utils.numFormat

import java.math.RoundingMode

import rxhttp.RxHttp
import rxhttp.toParser

class WalletViewModel: BaseViewModel() {

    val openRefresh = MutableLiveData<Boolean>()//刷新密集框
    val depositAmount = ObservableField("0.00")//押金
    val incomeAmount = ObservableField("0.00")//收益+充值金额
    val rechargeAmount = ObservableField("0.00")//充值金额
    val totalIncomeAmount = ObservableField("0.00")//收益


    fun wallet() {
        launch {
            // A null response falls back to a default WalletBean, so the setters below still run.
            val result: WalletBean = RxHttp.get("api/account/wallet")
                .toParser(WalletBeanParser())
                .await() ?: WalletBean()
            // Going through toString() and BigDecimal rounds half-up to two decimals without
            // exponent notation, so a value printing as 12.345 becomes "12.35".
            depositAmount.set(result.depositAmount.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString())
            // This field alone uses numFormat instead of the BigDecimal rounding used for the
            // other three.
            incomeAmount.set(result.incomeAmount.numFormat)
            rechargeAmount.set(result.rechargeAmount.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString())
            totalIncomeAmount.set(result.totalIncomeAmount.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString())
        }
    }

    /**
     * Each call returns a new LiveData that runs the request when it is observed; the page size is
     * fixed at 10.
     */
    fun account(financeType:Int,page:Int): LiveData<PageBean<ProfitBean>> =
        liveData {
            val result = RxHttp.postJson("api/account/accountOrd")
                .add("financeType", financeType)
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(ProfitPageParser())
                .await()
            // This runs only after await returns, so if the request throws, neither this reset nor
            // emit happens.
            openRefresh.value = false
            emit(result)
        }

}
