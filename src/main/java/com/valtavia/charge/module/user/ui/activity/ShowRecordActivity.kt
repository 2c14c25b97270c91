/*
 * Paged withdrawal records, built like the invitation list: initData resets page to 1, and addData
 * posts pageNum and pageSize 10. It then hands the result and page to loadHelper, whose isRefresh
 * flag picks replacing or appending.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.ShowRecordBean
import com.valtavia.charge.databinding.ActivityShowRecordBinding
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import rxhttp.RxHttp
import rxhttp.toParser

/*提现记录*/
class ShowRecordActivity : ViewActivity<ActivityShowRecordBinding>() {
    val adapter = ShowRecordAdapter()
    var page: Int = 1
    val loadHelper = LoadHelper<ShowRecordBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("提现记录")
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShowRecordActivity)
            adapter = this@ShowRecordActivity.adapter
        }
        loadHelper.init(this, adapter, this::addData) {
            this@ShowRecordActivity.initData()
        }
        // Runs after the adapter and loadHelper are set up, so the first result has a list to
        // fill.
        initData()
    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        launch {
            val result = RxHttp.postJson("api/account/depositList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<ShowRecordBean>() {})
                .await()
            loadHelper.attach(result, page) { isRefresh: Boolean, list: List<ShowRecordBean> ->
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
                // Incremented only here, so a load that never reaches this callback leaves page
                // unchanged and the same page is requested again.
                page++
            }
        }.invokeOnCompletion {
            binding.refreshLayout.finishRefresh()
        }
    }
}
