/*
 * Shows the shops of one classify id as a paged list with pull-to-refresh. classifyId comes from
 * the bundle built by newInstance and is read in onCreate, before loadView sets up the list and
 * LoadHelper. loadData resets page to 1, and addData requests that page with pageSize 10, then
 * lets LoadHelper's callback replace or append rows and advance page.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ShopAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentShopListBinding
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import rxhttp.RxHttp
import rxhttp.toParser

class ShopListFragment : ViewFragment<FragmentShopListBinding>() {
    var classifyId: Int = 0
    val adapter = ShopAdapter()
    var page = 1
    val loadHelper = LoadHelper<ShopBean>()

    companion object {
        @JvmStatic
        fun newInstance(classifyId: Int) =
            ShopListFragment().apply {
                arguments = Bundle().apply {
                    putInt("classifyId", classifyId)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_list
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ShopListFragment.adapter
        }
        loadHelper.init(requireContext(), adapter, { addData() }, { loadData() })
    }

    override fun loadData() {
        page = 1
        addData()
    }

    private fun addData() {
        // finishRefresh runs in the job's completion handler, so the refresh indicator stops after
        // success, failure or cancellation alike.
        launch {
            RxHttp.postJson("api/shop/list")
                .setAssemblyEnabled(false)
                .add("classifyId", classifyId)
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser<PageBean<ShopBean>>(object : PageParser<ShopBean>() {}).await()
                .run {
                    loadHelper.attach(this, page) { isRefresh, data ->
                        if (isRefresh) {
                            adapter.setList(data)
                        } else {
                            adapter.addData(data)
                        }
                        // Incrementing only inside the callback keeps page pointing at the next
                        // page to fetch: after pageNum 1 succeeds, page is 2; if the request
                        // throws, page stays at 1.
                        page++
                    }
                }

        }.invokeOnCompletion { binding.refreshLayout.finishRefresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as 0.
        arguments?.let { bundle ->
            classifyId = bundle.getInt("classifyId")
        }
    }

}
