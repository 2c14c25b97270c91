/*
 * Queries charging piles near a position or by name and toggles a pile's collected state, each
 * call returning a new LiveData built with exHandler as its coroutine context. Its request starts
 * once that LiveData becomes active, and it emits a single value; the pile queries fetch only page
 * 1 with 20 rows.
 */
package com.valtavia.charge.module.charge.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.net.ResponseParser
import rxhttp.RxHttp
import rxhttp.toParser

class NearChargeViewModel : BaseViewModel() {

    fun pileList(locationLat: Double, locationLon: Double): LiveData<List<PileBean>> =
        liveData(context = exHandler) {
            val pileList = RxHttp.postJson("api/pile/pileList")
                .add("locationLat", locationLat)
                .add("locationLon", locationLon)
                .add("pageNum", 1)
                .add("pageSize", 20)
                .toParser(object : PageParser<PileBean>() {})
                .await()
            emit(pileList.rows)
        }

    fun search(search: String): LiveData<List<PileBean>> = liveData(context = exHandler) {
        val pileList = RxHttp.postJson("api/pile/pileList")
            .add("pileName", search)
            .add("pageNum", 1)
            .add("pageSize", 20)
            .toParser(object : PageParser<PileBean>() {})
            .await()
        emit(pileList.rows)
    }

    fun collection(pileBean: PileBean): LiveData<Boolean> = liveData(context = exHandler) {
        // The pileId fills the %d in the path.
        val collectState = RxHttp.get("api/pile/collectPile/%d", pileBean.pileId)
            .toParser(object : ResponseParser<Int>() {})
            .await()
        // The server's integer maps to true only when it is 1; any other value emits false.
        emit(collectState == 1)
    }

}
