/*
 * Shows paged search results for the keyword held in the activity-scoped SearchViewModel, and
 * reloads from page one when that keyword changes or the user pulls to refresh. addData posts the
 * keyword and current page to the search endpoint and parses one page of GoodsBean. It hands that
 * page to LoadHelper, which reports whether to replace or append the adapter's list, and page then
 * advances. Tapping an item's child view adds those goods to the cart.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.GoodsAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.FragmentSearchGoodsBinding
import com.valtavia.charge.module.mall.vm.SearchViewModel
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.addCart
import rxhttp.RxHttp
import rxhttp.toParser

class SearchGoodsFragment : ViewFragment<FragmentSearchGoodsBinding>() {

    val viewModel by activityViewModels<SearchViewModel>()
    val adapter = GoodsAdapter()
    /**
     * Next page to request: initData resets it to 1, and it only advances after a page is
     * attached.
     */
    var page = 1
    val loadHelper = LoadHelper<GoodsBean>()

    override fun getLayoutId() = R.layout.fragment_search_goods
    override fun loadData() {
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        initViewModel(viewModel)
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            initData()
        }

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // LoadHelper gets addData as its load-more action and initData as its reload action.
        loadHelper.init(requireContext(), adapter, { addData() }, { initData() })
        adapter.setOnItemChildClickListener { _, _, pos ->
            addCart(requireContext(),
                viewLifecycleOwner.lifecycleScope, adapter.getItem(pos).goodsId
            )
        }
        binding.refreshLayout.setOnRefreshListener { initData() }

    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        // Before any keyword is set, nothing is requested.
        val keyword = viewModel.searchLiveData.value ?: return
        launch {
            val list = RxHttp.postJson("api/goods/searchGoods")
                .setAssemblyEnabled(false)
                .add("keyword", keyword)
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<GoodsBean>() {})
                .await()
            loadHelper.attach(list, page) { refresh, data ->
                if (refresh) adapter.setList(data)
                else adapter.addData(data)
                // Once page 1 is attached, page becomes 2, so the next load-more asks for pageNum
                // 2.
                page += 1
            }
        }.invokeOnCompletion { binding.refreshLayout.finishRefresh() }

    }
}
