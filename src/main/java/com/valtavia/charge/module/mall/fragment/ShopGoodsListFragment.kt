/*
 * Shows one shop's goods, optionally filtered by a classify id, as a paged list with
 * pull-to-refresh and an add-to-cart action on each item. The ids come from the bundle built by
 * newInstance and are read in onCreate, before loadView sets up the list and LoadHelper. loadData
 * resets page to 1 and calls addData, whose LoadHelper callback replaces or extends the adapter
 * list and then advances page.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.GoodsAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.FragmentShopGoodsListBinding
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.addCart
import rxhttp.RxHttp
import rxhttp.toParser

class ShopGoodsListFragment : ViewFragment<FragmentShopGoodsListBinding>() {
    private var classifyId = 0
    private var shopId = 0
    val adapter = GoodsAdapter()
    var page = 1
    private val loadHelper = LoadHelper<GoodsBean>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_goods_list
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener { loadData() }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ShopGoodsListFragment.adapter
            // The add-to-cart call runs in viewLifecycleOwner's scope, so it is tied to this
            // fragment's view rather than to the fragment itself.
            this@ShopGoodsListFragment.adapter.setOnItemChildClickListener { _, _, position ->
                addCart(requireContext(), viewLifecycleOwner.lifecycleScope, this@ShopGoodsListFragment.adapter.getItem(position).goodsId)
            }
        }
        // LoadHelper gets addData, which fetches the current page, and loadData, which restarts
        // from page 1.
        loadHelper.init(requireContext(), adapter, { addData() }, { loadData() })
    }

    override fun loadData() {
        page = 1
        addData()
    }

    private fun addData() {
        // The completion handler clears the refresh spinner whether the job finishes normally,
        // fails or is cancelled.
        launch {
            RxHttp.postJson("api/shop/goodsList")
                .setAssemblyEnabled(false)
                .add("classifyId", classifyId)
                .add("shopId", shopId)
                .add("pageSize", 10)
                .add("pageNum", page)
                .toParser<PageBean<GoodsBean>>(object : PageParser<GoodsBean>() {}).await()
                .run {
                    // page is incremented only here, after a response arrives: the first load asks
                    // for pageNum 1 and leaves page at 2, so the next addData asks for pageNum 2;
                    // if await throws, page stays put and the same page is asked for again.
                    loadHelper.attach(this, page) { isRefresh, data ->
                        if (isRefresh) adapter.setList(data) else adapter.addData(data)
                        page++
                    }
                }
        }.invokeOnCompletion { binding.refreshLayout.isRefreshing = false }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as 0, the same as newInstance's defaults.
        arguments?.run {
            classifyId = getInt("classifyId")
            shopId = getInt("shopId")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(shopId: Int = 0, classifyId: Int = 0) =
            ShopGoodsListFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("shopId", shopId)
                        putInt("classifyId", classifyId)
                    }
                }
    }
}
