/*
 * Shows recommended goods in a two-column grid and fetches them a page at a time from
 * api/shop/goodsRecommend. Each request sends a search type from the fragment arguments and the
 * coordinates set through setXY. The activity-scoped MainViewModle drives loading: a true
 * refreshOpen or any location emission restarts at page 1. Every finished request sets refreshOpen
 * back to false. LoadHelper receives each page and decides whether it replaces or extends the
 * list.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.valtavia.charge.R
import com.valtavia.charge.appBase.GoodsAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.FragmentGoodsMainListBinding
import com.valtavia.charge.module.main.MainViewModle
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.getTextEmpty
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.addCart

import rxhttp.RxHttp
import rxhttp.toParser

class GoodsMainFragment : ViewFragment<FragmentGoodsMainListBinding>() {
    /**
     * Sent as searchType. The default 1 survives only when the fragment has no arguments;
     * arguments that lack the key give 0.
     */
    private var type = 1

    private val adapter = GoodsAdapter(R.layout.goods_list_adapter)

    private val actVm by activityViewModels<MainViewModle>()
    val empty: TextView by lazy { getTextEmpty(requireContext(), "点击获取位置信息") }
    /**
     * The next page to request, starting at 1. initData resets it, and it advances only inside
     * LoadHelper's callback, so a failed request asks for the same page again.
     */
    private var page = 1
    private val loadHelper = LoadHelper<GoodsBean>()

    override fun getLayoutId() = R.layout.fragment_goods_main_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", 0)
        }
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@GoodsMainFragment.adapter
        }
        // Tapping the empty view asks the activity to fetch the current location
        empty.singleClick {
            actVm.loadLocation(this@GoodsMainFragment)
        }
        adapter.setEmptyView(empty)
        // Hands LoadHelper the adapter and addData as the fetch it calls back into, so every page
        // goes through the same request code.
        loadHelper.init(adapter) {
            addData()
        }
        // A child click in a row adds that row's goods to the cart. The call runs in the view's
        // lifecycle scope, so it is cancelled when the view is destroyed.
        adapter.setOnItemChildClickListener { _, _, position ->
            addCart(requireContext(),
                viewLifecycleOwner.lifecycleScope,
                adapter.getItem(position).goodsId
            )
        }
        asVm()
    }


    private fun asVm() {
        initViewModel(actVm)
        actVm.refreshOpen.observe(viewLifecycleOwner) {
            if (it) {
                initData()
            }
        }
        actVm.location.observe(viewLifecycleOwner) {
            initData()
        }
    }

    private fun initData() {
        page = 1
        addData()
    }

    override fun loadData() {

    }

    /**
     * These stay 0.0 until setXY is called, and each request sends them unchanged.
     */
    var locationLat: Double = 0.0
    var locationLon: Double = 0.0

    fun setXY(locationLat: Double, locationLon: Double) {
        this.locationLat = locationLat
        this.locationLon = locationLon
    }

    private fun addData() {
        // Once any request starts, the empty view becomes a plain label and stops fetching
        // location when tapped.
        empty.text = "暂无数据"
        empty.setOnClickListener(null)
        launch {
            val list = RxHttp.postJson("api/shop/goodsRecommend")
                .setAssemblyEnabled(false)
                .add("locationLat", locationLat)
                .add("locationLon", locationLon)
                .add("pageNum", page)
                .add("pageSize", 10)
                .add("searchType", type)
                .toParser(object : PageParser<GoodsBean>() {})
                .await()
            // Reached only if await() returns; a failed request clears refreshOpen on completion.
            actVm.refreshOpen.value = false
            // LoadHelper supplies isRefresh: a refresh replaces the adapter's rows, and otherwise
            // the rows are appended. Either way, page then moves on, for example from 1 to 2.
            loadHelper.attach(list, page) { isRefresh: Boolean, mutableList: List<GoodsBean> ->
                if (isRefresh) {
                    adapter.setList(mutableList)
                } else {
                    adapter.addData(mutableList)
                }
                page++
            }
        }.invokeOnCompletion {
            // A non-null cause means await() threw or the job was cancelled, so refreshOpen is
            // still cleared on that path.
            if (it != null) actVm.refreshOpen.value = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): GoodsMainFragment {
            val fragment = GoodsMainFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
