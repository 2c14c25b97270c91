/*
 * Drives the mall screen: a location label, a search button, a banner carousel, a category grid
 * and two view pagers of child shop and goods fragments. A location comes either from the shared
 * activity view model's location LiveData or from the result of SearchPositionActivity. Each new
 * location is cached in fields and passed to every child fragment through setXY. Pull-to-refresh
 * only sets the shared refreshOpen flag to true, and the refresh spinner stops when that flag
 * turns false. loadData fetches banners and then categories in one coroutine, then refreshes the
 * carousel and rebuilds the category grid.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseViewPagerAdapter
import com.valtavia.charge.appBase.MyApplication
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.getColor
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.BannerBean
import com.valtavia.charge.bean.ClassifyBean
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentMallBinding
import com.valtavia.charge.module.main.MainViewModle
import com.valtavia.charge.module.mall.activity.SearchActivity
import com.valtavia.charge.module.mall.activity.ShopListActivity
import com.valtavia.charge.module.position.SearchPositionActivity
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.getTabList
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.jumpGoods
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.setViewPager
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.widget.BannerAdapter
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.BarUtils
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toParser

class MallFragment : ViewFragment<FragmentMallBinding>() {

    /**
     * Activity-scoped, so it is shared with the host activity; its location and refreshOpen
     * LiveData drive this screen.
     */
    private val actVm: MainViewModle by activityViewModels()
    /**
     * Starts empty and is replaced on each loadData; the banner click listener uses a page index
     * to look up an entry here.
     */
    private var banners: List<BannerBean> = arrayListOf()
    /**
     * Child pages that receive coordinates through setXY on every location change.
     */
    private var goodfragmentList: MutableList<GoodsMainFragment> = mutableListOf()
    private var shopragmentList: MutableList<RecoShopFragment> = mutableListOf()
    /**
     * Assigned only in initTab after the category request returns; reading it earlier throws.
     */
    private lateinit var tabAda: MallTabAdapter
    var aMapLocation: AMapLocation? = null

    //纬度、经度
    var locationLat = 0.0
    var locationLon = 0.0

    /**
     * Filled by the location observer; district is also overwritten by the city name picked in
     * SearchPositionActivity.
     */
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var adCode: String = ""
    var description: String = ""

    override fun getLayoutId(): Int =
        R.layout.fragment_mall


    override fun loadView(view: View, savedInstanceState: Bundle?) {
        // Pushes binding.ll down by the status bar height so its content is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ll)
        asVm()
        initView()
    }

    /**
     * Opens SearchPositionActivity with request code 9999, passing the current district, adCode
     * and coordinates; the result callback acts only when the returned intent is non-null, and
     * resultCode is not checked.
     */
    private fun initLocation() {
        startActivityForResult(SearchPositionActivity::class.java, 9999, {
            putExtra("cityName", district)
            putExtra("cityCode", adCode)
            putExtra("lat", locationLat)
            putExtra("lon", locationLon)
        }) { resultCode, data ->
            data?.let { intent ->
                locationLat = data.getDoubleExtra("lat", 0.0)
                locationLon = data.getDoubleExtra("lon", 0.0)
                // Copied from MyApplication.location, which the location observer writes, not
                // built from the returned extras.
                aMapLocation = MyApplication.location
                district = data.getStringExtra("cityName") ?: ""
                binding.tvLocation.text = district
                isLoadData = true
                // Reloads banners and categories for the picked position.
                loadData()

                shopragmentList.forEach {
                    it.setXY(locationLat, locationLon)
                }
                goodfragmentList.forEach {
                    it.setXY(locationLat, locationLon)
                }

                // Sends the same refresh signal as pull-to-refresh to observers of the shared view
                // model.
                actVm.refreshOpen.value = true
            }

        }
    }

    var classifyId = -1
    private var isLoadData = false

    private fun asVm() {
        initViewModel(actVm)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each update is
        // also stored in MyApplication.location for initLocation's result handler.
        actVm.location.observe(viewLifecycleOwner) {
            binding.tvLocation.text = it.poiName
            aMapLocation = it
            MyApplication.location = it
            province = it.province
            city = it.city
            district = it.district
            locationLat = it.latitude
            locationLon = it.longitude

            description = it.description
            adCode = it.adCode

            // Replaces the poiName set above: the street is shown, or the district when the street
            // is blank, for example street "" shows the district.
            binding.tvLocation.text =
                if (it.street.isBlank()) it.district else it.street
            shopragmentList.forEach {
                it.setXY(locationLat, locationLon)
            }
            goodfragmentList.forEach {
                it.setXY(locationLat, locationLon)
            }
        }

        actVm.refreshOpen.observe(viewLifecycleOwner) {
            // Only false is handled here, which ends the refresh animation; true is left to other
            // observers.
            if (!it) {
                //加载完成

                binding.refreshLayout.finishRefresh(true)

            }
        }
    }

    private fun initView() {
        initApplayout()

        binding.btnSearch.singleClick {
            startActivity(
                SearchActivity::class.java,
            )
        }
        binding.tvLocation.singleClick {
            initLocation()
        }
    }

    private fun initApplayout() {
        // Does not load anything directly; it only raises the shared flag.
        binding.refreshLayout.setOnRefreshListener {
            actVm.refreshOpen.value = true
        }

        val banner = binding.banner
        banner.setAdapter(
            BannerAdapter()
        ).setIndicatorHeight(4.toPx)
            .setIndicatorSliderWidth(4.toPx, 14.toPx)
            .setIndicatorSliderGap(6.toPx)
            .setIndicatorStyle(4)
            .setIndicatorSliderColor(
                getColor(R.color.white),
                getColor(R.color.colorPrimary)
            )
            .setIndicatorSlideMode(4)
            .setLifecycleRegistry(viewLifecycleOwner.lifecycle).setOnPageClickListener {
                // it is the page index; it maps onto banners because the carousel and this list
                // are both set from the same result in loadData.
                val bannerBean = banners[it]
                // Type 2 opens a shop and type 3 opens a goods item, both by relevanceId; any
                // other type does nothing.
                when (bannerBean.relevanceType) {
                    2 -> {
                        jumpShop(requireContext(), bannerBean.relevanceId)
                    }

                    3 -> {
                        jumpGoods(requireContext(), bannerBean.relevanceId)
                    }
                }
            }.create()

        // List order sets page order: two shop pages (arguments 1 and 2) and three goods pages (1
        // to 3).
        shopragmentList.add(RecoShopFragment.newInstance(1))
        shopragmentList.add(RecoShopFragment.newInstance(2))
        // Uses childFragmentManager so the pages belong to this fragment.
        binding.vpShop.adapter = BaseViewPagerAdapter(
            childFragmentManager,
            shopragmentList
        )
        binding.tbShop.setViewPager(binding.vpShop)

        goodfragmentList.add(GoodsMainFragment.newInstance(1))
        goodfragmentList.add(GoodsMainFragment.newInstance(2))
        goodfragmentList.add(GoodsMainFragment.newInstance(3))
        binding.vpShopList.adapter = BaseViewPagerAdapter(
            childFragmentManager,
            goodfragmentList
        )
        binding.tabLayout.setViewPager(binding.vpShopList)
    }

    var page = 1
    val loadHelper = LoadHelper<ShopBean>()

    override fun loadData() {

        // The banner request is awaited before the category request starts, so the two calls run
        // one after the other.
        launch {

            // setAssemblyEnabled(false) skips RxHttp's globally registered parameter assembly for
            // this request.
            banners = RxHttp.get("api/shop/index")
                .setAssemblyEnabled(false)
                .toParser(BannerListParser())
                .async(this).await()
            // Builds a separate request only to log the category URL.
            Log.i("3333", RxHttp.get("api/shop/classifyList").url)
            val list = RxHttp.get("api/shop/classifyList")
                .setAssemblyEnabled(false)
                .toParser(ClassifyListParser())
                .async(this).await()
            // The carousel is updated only after both requests have returned.
            binding.banner.refreshData(banners)

            initTab(list)

        }
    }

    /**
     * Ten or fewer categories use the default item layout in a 5-column vertical grid, so 8 items
     * give 2 rows. More use mall_tab_adapter2 in a 2-row horizontal grid, so 12 items give 6
     * columns. A new adapter is made on each load.
     */
    private fun initTab(tabList: List<ClassifyBean>) {
        if (tabList.size<=10){
            tabAda = MallTabAdapter()
            binding.rvTab.layoutManager = GridLayoutManager(requireContext(), 5)
        }else{
            tabAda = MallTabAdapter(R.layout.mall_tab_adapter2)
            binding.rvTab.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL,false)
        }
        binding.rvTab.adapter = tabAda
        // Rows come from getTabList(tabList), so click positions index tabAda.data, not tabList.
        tabAda.setList(getTabList(tabList))
        tabAda.setOnItemClickListener { _, view, position ->
            val item = tabAda.data[position]
            // Passes the clicked item and the full original category list;
            // putParcelableArrayListExtra requires ClassifyBean to be Parcelable.
            startActivity(ShopListActivity::class.java) {
                putExtra("item",item)
                putParcelableArrayListExtra("items",ArrayList(tabList))
            }
        }
    }


}
