/*
 * Shows the shops the user has collected as a paged list loaded from the server. A pull-to-refresh
 * or reload goes through loadData, which resets the page to 1. Loading more goes through addData,
 * which keeps the current page. Each response passes through loadHelper, which either replaces or
 * appends rows and then moves the page forward. Tapping a row opens that shop. Tapping a child
 * view asks for confirmation, then un-collects the shop on the server and removes the row.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentCollectionBinding
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.jumpShop
import rxhttp.RxHttp
import rxhttp.toParser

class CollectionShopFragment : ViewFragment<FragmentCollectionBinding>() {

    val adapter = CollectionShopAdapter()

    /**
     * Next page to request. It is reset only by loadData and advanced only inside the attach
     * callback, so a failed request leaves it unchanged.
     */
    var page = 1

    val loadHelper = LoadHelper<ShopBean>()

    override fun getLayoutId(): Int = R.layout.fragment_collection

    override fun loadView(view: View, savedInstanceState: Bundle?) {

        binding.refreshLayout.setOnRefreshListener { loadData() }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CollectionShopFragment.adapter
        }

        adapter.setOnItemClickListener { _, _, position ->

            jumpShop(requireContext(), adapter.getItem(position).shopId)

        }

        adapter.setOnItemChildClickListener { _, _, position ->

            // Ask for confirmation before removing the shop from the collection
            showSnackBar("要取消收藏该店铺吗", actionText = "取消") { _, _ ->

                cancelCollection(position)

            }

        }

        // addData continues from the current page, while loadData restarts from page 1.
        loadHelper.init(requireContext(), adapter, { addData() }, { loadData() })

    }

    private fun cancelCollection(position: Int) {

        launch {

            // The row is removed only after this request finishes without throwing, so a failed
            // call leaves the list unchanged.
            RxHttp.get("api/shop/setShopCollect/%d", adapter.getItem(position).shopId)
                .toParser(object : NullParser<Any>() {})
                .await()

            showAlerter("取消成功")

            adapter.removeAt(position)

        }

    }

    override fun loadData() {

        page = 1

        addData()

    }

    private fun addData() {

        // The refresh indicator is stopped when the coroutine finishes, whether it succeeded,
        // failed or was cancelled.
        launch {

            val data = RxHttp.postJson("api/collect/collectShopList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<ShopBean>() {})
                .await()

            loadHelper.attach(data, page) { isRefresh, list ->

                if (isRefresh) {

                    adapter.setList(list)

                } else {

                    adapter.addData(list)

                }

                // With a page size of 10, after page 1 succeeds the page becomes 2, so the next
                // addData asks for items 11 to 20.
                page++

            }

        }.invokeOnCompletion { binding.refreshLayout.finishRefresh() }

    }

}
