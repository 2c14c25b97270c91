/*
 * Shows a horizontal list of nearby shops fetched from the server for a search type and a
 * latitude/longitude pair. Each change to the activity-scoped view model's location reloads the
 * list, and tapping a shop opens it. The coordinates come from setXY; until it is called they stay
 * at zero.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentRecoShopBinding
import com.valtavia.charge.module.main.MainViewModle
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.getTextEmpty
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.singleClick
import rxhttp.RxHttp
import rxhttp.toParser

class RecoShopFragment : ViewFragment<FragmentRecoShopBinding>() {

    var type: Int = 1
    var locationLat = 0.0
    var locationLon = 0.0

    val adapter = RecoShopAdapter()

    val actVm by activityViewModels<MainViewModle>()

    /**
     * Lazy, so requireContext runs only on first use in loadView, when the fragment is attached.
     */
    val empty: TextView by lazy {
        getTextEmpty(this.requireContext(), "点击重新定位")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If arguments exist but lack "type", this yields 0, not the field's default of 1.
            type = it.getInt("type", 0)
        }
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // Asks the view model to relocate; the location observer then triggers loadData.
        empty.singleClick { actVm.loadLocation(this@RecoShopFragment) }
        adapter.setEmptyView(empty)
        adapter.setOnItemClickListener { _, _, position ->
            if (isFast()) {
                jumpShop(requireContext(), adapter.getItem(position).shopId)
            }
        }

        adVm()
    }

    private fun adVm() {
        initViewModel(actVm)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        actVm.location.observe(viewLifecycleOwner) { loadData() }
    }

    override fun loadData() {
        isLoaded = false
        empty.text = "附近暂无商家"
        // Once a load starts, the empty view becomes a plain notice and no longer starts
        // relocation.
        empty.setOnClickListener(null)
        launch {
            RxHttp.postJson("api/shop/shopList")
                .setAssemblyEnabled(false)
                .add("locationLat", locationLat)
                .add("locationLon", locationLon)
                .add("searchType", type)
                .toParser(object : ResponseParser<List<ShopBean>>() {})
                .await()
                .apply {
                    // Replaces the whole list; an empty result shows the empty view.
                    adapter.setList(this)
                }
        }
    }

    fun setXY(locationLat: Double, locationLon: Double) {
        this.locationLat = locationLat
        this.locationLon = locationLon
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_reco_shop

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RecoShopFragment =
            RecoShopFragment().apply {
                // Stored in arguments so the type survives fragment recreation.
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
