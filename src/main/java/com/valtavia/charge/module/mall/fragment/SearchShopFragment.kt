/*
 * Shows a paged list of shops matching the search keyword held in the activity-scoped
 * SearchViewModel. Each keyword change and each pull-to-refresh resets page to 1 and fetches
 * again, while LoadHelper calls addData when it needs the next page. Every request posts the
 * keyword and page to the shop list endpoint and hands the parsed page to loadHelper.attach. The
 * callback then replaces or appends the rows and advances page.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ShopAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentSearchShopBinding
import com.valtavia.charge.module.mall.vm.SearchViewModel
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import rxhttp.RxHttp
import rxhttp.toParser

class SearchShopFragment : ViewFragment<FragmentSearchShopBinding>() {
    /**
     * Scoped to the host activity, so a keyword set elsewhere in that activity drives this list.
     */
    val viewModel: SearchViewModel by activityViewModels()
    val adapter = ShopAdapter()
    /**
     * Next page to request; only the attach callback advances it.
     */
    var page = 1
    val loadHelper = LoadHelper<ShopBean>()

    override fun getLayoutId() = R.layout.fragment_search_shop

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        initViewModel(viewModel)
        // Every new keyword restarts from page 1; the observer is tied to the view's lifecycle.
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            initData()
        }
        initView()
    }

    override fun loadData() {
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        loadHelper.init(requireContext(), adapter, ::addData, ::initData)
        binding.refreshLayout.setOnRefreshListener { initData() }
    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        // Nothing is requested until a keyword has been set.
        val keyword = viewModel.searchLiveData.value ?: return

        // The completion handler stops the refresh indicator whether the request succeeds, throws
        // or is cancelled.
        launch {
            RxHttp.postJson("api/shop/list")
                .setAssemblyEnabled(false)
                .add("keyword", keyword)
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<ShopBean>() {})
                .await()
                .let { loadHelper.attach(it, page) { refresh, list ->
                    if (refresh)
                        adapter.setList(list)
                    else adapter.addData(list)
                    // Because page only moves here, a request that throws leaves page unchanged,
                    // and the next call asks for the same page again.
                    page++
                } }
        }.invokeOnCompletion { binding.refreshLayout.finishRefresh() }
    }
}
