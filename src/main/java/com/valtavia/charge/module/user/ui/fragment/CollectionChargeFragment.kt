/*
 * Shows the user's favourited charging piles as a paged, pull-to-refresh list. A refresh resets
 * the page to 1, asks for a location fix, then requests pages from the collect list endpoint with
 * the coordinates; LoadHelper decides whether each page replaces or extends the adapter, and page
 * then advances. Refresh and load-more share the page and location fields. Tapping a row offers
 * navigation to that pile, and tapping its favourite icon asks for confirmation before the pile is
 * unfavourited on the server and removed from the list.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.databinding.FragmentCollectionBinding
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.LocationHelper
import com.valtavia.charge.utils.NavigationUtil
import com.amap.api.location.AMapLocation
import rxhttp.RxHttp
import rxhttp.toParser

class CollectionChargeFragment : ViewFragment<FragmentCollectionBinding>() {

    val adapter = CollectionChargeAdapter()

    val locationHelper = LocationHelper()

    /**
     * Number of the next page to request; reset to 1 on refresh and increased after each page is
     * attached.
     */
    var page = 1

    val loadHelper = LoadHelper<PileBean>()

    /**
     * Latest fix; while null, requests send 0.0 for both coordinates.
     */
    var location: AMapLocation? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { loadData() }
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // LoadHelper calls these itself: addData continues from the current page, while loadData
        // restarts at page 1.
        loadHelper.init(requireContext(), adapter, { addData() }, { loadData() })
        adapter.setOnItemClickListener { _, _, position ->
            showAlerter("要开始导航吗", "开始导航") {
                val item = adapter.getItem(position)
                // Only the pile's coordinates and name come from the tapped item; the other
                // arguments are fixed.
                NavigationUtil.navigation(
                    requireContext(),
                    0.0,
                    0.0,
                    null,
                    item.locationLat,
                    item.locationLon,
                    item.pileName
                )
            }
        }
        // Fires only for ivCollection, the one child id the adapter registers.
        adapter.setOnItemChildClickListener { _, _, position ->
            showSnackBar("确定要取消该收藏吗", actionText = "取消收藏") { _, _ ->
                cancelCollection(position)
            }
        }
    }

    override fun loadData() {
        page = 1
        launch {
            location = locationHelper.openLocationScope(this@CollectionChargeFragment)
            addData()
        }.invokeOnCompletion {
            if (it != null) addData()
        }
    }

    private fun addData() {
        val locationLat = location?.latitude ?: 0.0
        val locationLon = location?.longitude ?: 0.0
        launch {
            RxHttp.postJson("api/collect/collectPileList")
                .add("locationLat", locationLat)
                .add("locationLon", locationLon)
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<PileBean>() {}).await().apply {
                    // The callback's isRefresh picks replace or append; after page 1 is attached
                    // page becomes 2, so the next load-more asks for pageNum 2.
                    loadHelper.attach(this, page) { isRefresh, list ->
                        if (isRefresh) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                        page++
                    }
                }
        }.invokeOnCompletion {
            // Runs on success and on failure, so the refresh spinner never stays visible.
            binding.refreshLayout.finishRefresh()
        }
    }

     fun cancelCollection(position: Int) {
        launch {
            // Removal uses the item itself rather than the position.
            val item = adapter.getItem(position)
            RxHttp.get("api/pile/collectPile/%d", item.pileId)
                .toParser(object : ResponseParser<Int>() {}).await()
            showAlerter("取消成功")
            adapter.remove(item)

        }
    }
}
