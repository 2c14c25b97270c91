/*
 * Paged invitation records. initData resets page to 1 and calls addData, which posts pageNum and
 * pageSize 10, parses a page of InvitationBean and passes it with the page to loadHelper.
 * Pull-to-refresh restarts at page 1.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.InvitationBean
import com.valtavia.charge.databinding.ActivityInvitationListBinding
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import rxhttp.RxHttp
import rxhttp.toParser

class InvitationListActivity  : ViewActivity<ActivityInvitationListBinding>() {
    val adapter = InvitationAdapter()
    var page: Int = 1
    val loadHelper = LoadHelper<InvitationBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        initTitle("邀请明细")
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InvitationListActivity)
            adapter = this@InvitationListActivity.adapter
        }
        // loadHelper gets addData to fetch the next page and a lambda that reloads from page 1.
        loadHelper.init(this, adapter, this::addData) {
            this@InvitationListActivity.initData()
        }
    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        launch {
            val result = RxHttp.postJson("api/promo/promoList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<InvitationBean>() {})
                .await()
            loadHelper.attach(result, page) { isRefresh: Boolean, list: List<InvitationBean> ->
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
                // Page advances only when attach runs this callback; after page 1 loads, page
                // becomes 2, so the next addData asks for items 11 to 20.
                page++
            }
        }.invokeOnCompletion {
            // Runs when the coroutine ends, whether it succeeded, failed or was cancelled, so the
            // refresh spinner always stops.
            binding.refreshLayout.finishRefresh()
        }
    }
}
