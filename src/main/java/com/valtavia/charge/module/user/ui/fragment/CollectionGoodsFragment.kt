/*
 * Shows the user's favorited goods as a paged list loaded 10 at a time from a POST endpoint, where
 * tapping an item opens that goods item and a child click asks in a snackbar before removing it
 * from favorites. Pull-to-refresh and the second LoadHelper callback both go through loadData,
 * which resets page to 1. The first callback calls addData with the current page. Each response is
 * passed to loadHelper.attach, whose callback replaces or appends the list and then advances page.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.FragmentCollectionBinding
import com.valtavia.charge.net.BaseParser
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.jumpGoods
import com.google.android.material.snackbar.Snackbar
import rxhttp.RxHttp
import rxhttp.toParser

//收藏的商品页面
class CollectionGoodsFragment: ViewFragment<FragmentCollectionBinding>() {
    val adapter = CollectionGoodsAdapter()
    /**
     * Next page to request; it only grows after a response is applied, so a request that throws
     * leaves it unchanged and the same page is asked for again.
     */
    var page = 1
    val loadHelper = LoadHelper<GoodsBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        //跳转到商品详情
        adapter.setOnItemClickListener { _, _, position ->
            jumpGoods(requireContext(),adapter.getItem(position).goodsId)
        }
        //取消收藏
        adapter.setOnItemChildClickListener { _, _, position ->
            showSnackBar("确定要取消收藏该商品吗", actionText = "取消收藏", listener = {_: Snackbar, _: View ->
                cancelCollection(position)
            })
        }

        // The first callback continues from the current page, while the second restarts at page 1.
        loadHelper.init(requireContext(),adapter,{
            addData()
        },{
            loadData()
        })
    }

    //监听刷新回调
    override fun loadData() {
        page = 1
        addData()
    }

    private fun addData() {
        launch {
            RxHttp.postJson("api/collect/collectGoodsList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<GoodsBean>() {}).await()
                .also {
                    loadHelper.attach(it, page) {reload, data ->
                        if (reload) {
                            adapter.setList(data)
                        } else {
                            adapter.addData(data)
                        }
                        // For example, after the first load page becomes 2, so the next addData
                        // requests pageNum 2.
                        page++
                    }
                }
        }.invokeOnCompletion {
            // This runs on completion whether the request succeeded or threw, so the refresh
            // indicator is stopped in both cases.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun cancelCollection(position: Int) {
        launch {
            // The item is read before the request and later removed by object, not by position.
            val item = adapter.getItem(position)
            RxHttp.get("api/goods/setGoodsCollect/%d", item.goodsId)
                .toParser(object : BaseParser<Any>() {}).await()
                .also {
                    showAlerter("取消收藏成功")
                    adapter.remove(item)
                }
        }
    }

}
