/*
 * Searches charging piles by the keyword held in a view model shared with the activity, paging
 * results by device location. A new keyword, a pull-to-refresh or one of the load helper's two
 * callbacks go through initData, which resets the page, looks up the location and then calls
 * addData. The helper's other callback calls addData directly for the next page. addData sends the
 * keyword, coordinates and page, and the load helper decides whether the result replaces or
 * extends the list.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ChargeAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.databinding.FragmentSearchChargeBinding
import com.valtavia.charge.module.mall.vm.SearchViewModel
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.LocationHelper
import com.valtavia.charge.utils.NavigationUtil
import com.amap.api.location.AMapLocation
import rxhttp.RxHttp
import rxhttp.toParser

class SearchChargeFragment : ViewFragment<FragmentSearchChargeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_search_charge

    val viewModel by activityViewModels<SearchViewModel>()
    var search = ""

    override fun loadData() {
    }

    val adapter = ChargeAdapter()
    /**
     * Next page number to request; reset to 1 by initData and advanced only after a result is
     * attached.
     */
    var page = 1
    val locationHelper = LocationHelper()
    /**
     * Stays null until a location lookup returns; addData sends nothing while it is null.
     */
    var location: AMapLocation? = null
    val loadHelper = LoadHelper<PileBean>()
    override fun loadView(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle, so each keyword change reloads from page 1 and an
        // already-set keyword loads as soon as the view is created.
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            initData()
        }
        initViewModel(viewModel)
        binding.run {
            refreshLayout.setOnRefreshListener {
                initData()
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            loadHelper.init(requireContext(), adapter, {
                addData()
            },{
                initData()
            })

            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                showAlerter("\u8981\u5f00\u59cb\u5bfc\u822a\u5417","\u5f00\u59cb\u5bfc\u822a"){
                    NavigationUtil.navigation(requireContext(),0.0,0.0,null,item.locationLat,item.locationLon,item.pileName)
                }
            }
        }
    }


    private fun initData() {
        page = 1
        launch {
            location = locationHelper.openLocationScope(this@SearchChargeFragment)
            addData()
        }.invokeOnCompletion {
            // A failed location lookup ends the refresh as unsuccessful; otherwise addData's
            // completion handler ends it.
            if (it != null) {
                binding.refreshLayout.finishRefresh(false)
            }
        }

    }

    private fun addData() {
        val keyword = viewModel.searchLiveData.value ?: return
        location ?: return
        launch {
            val bean = RxHttp.postJson("api/pile/pileList")
                .add("locationLat", location!!.latitude)
                .add("locationLon", location!!.longitude)
                .add("pageNum", page)
                .add("pageSize", 10)
                .add("pileName",keyword)
                .toParser(object : PageParser<PileBean>() {}).await()
            // The helper gets the requested page and chooses, through isClear, between replacing
            // and appending.
            loadHelper.attach(bean,page) { isClear, list ->
                if (isClear) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
                page++
            }
        }.invokeOnCompletion {
            // Runs whether the request succeeded or threw, so the refresh indicator stops either
            // way.
            binding.refreshLayout.finishRefresh()
        }
    }


}
