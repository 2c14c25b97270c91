/*
 * Shows the user's charge records as a paged list. onCreate wires pull-to-refresh, the list and
 * item clicks, then loads the first page. Each load posts pageNum and pageSize 10, and the parsed
 * page goes to loadHelper with the page number requested. A tapped row opens the details screen
 * with that record's orderId.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.databinding.ActivityChargeListBinding
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import rxhttp.RxHttp
import rxhttp.toParser

class ChargeListActivity : ViewActivity<ActivityChargeListBinding>() {
    val adapter = ChargeRecordAdapter()
    /**
     * Page to request next: initData resets it to 1, and each delivered page adds one, so it holds
     * 2 after the first page arrives.
     */
    var page = 1
    val loadHelper = LoadHelper<PileBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("充电记录")
        initView()
        initData()
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(ChargeRecordDetailsActivity::class.java) {
                putExtra("orderId", item.orderId)
            }
        }
        // Hands loadHelper two callbacks: addData continues from the current page, and initData
        // restarts from page 1.
        loadHelper.init(this, adapter, { addData() }, { initData() })
    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        launch {
            RxHttp.postJson("api/charge/chargeRecords")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<PileBean>() {})
                .await().apply {
                    // clear: true replaces the list (first page), false appends the next page
                    loadHelper.attach(this, this@ChargeListActivity.page) { clear, data ->
                        if (clear) {
                            adapter.setList(data)
                        } else {
                            adapter.addData(data)
                        }
                        // This line sits inside the callback, so the counter moves only when a
                        // page is actually handed back.
                        this@ChargeListActivity.page += 1
                    }
                }
        }.invokeOnCompletion {
            // Stops the pull-to-refresh animation once the loading coroutine ends.
            binding.refreshLayout.finishRefresh()
        }
    }
}
