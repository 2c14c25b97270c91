/*
 * Shows the home screen: a header with a banner, a scrolling message bar and shortcut buttons,
 * above a list of shops fetched for the current area. The activity-scoped MainViewModle supplies
 * the banners, the messages and the location. Each location update copies its fields into this
 * fragment and calls initData, which resets to page 1 and, if the area is complete, lets addData
 * post the area and coordinates to api/shopIndexList. Picking a position in SearchPositionActivity
 * overwrites the district and coordinates, then reloads the same way. headerBinding is only
 * created during initRecyclerView, so header setup has to come after it.
 */
package com.valtavia.charge.module.home

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.MyApplication
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.getColor
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.ClassifyBean
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentHomeBinding
import com.valtavia.charge.databinding.HomeHeaderBinding
import com.valtavia.charge.dialog.HintConfirmDialog
import com.valtavia.charge.module.charge.ui.activity.ChargeingActivity
import com.valtavia.charge.module.charge.ui.activity.NearChargeActivity
import com.valtavia.charge.module.charge.ui.activity.RepairListActivity
import com.valtavia.charge.module.main.MainViewModle
import com.valtavia.charge.module.mall.activity.SearchActivity
import com.valtavia.charge.module.position.SearchPositionActivity
import com.valtavia.charge.module.user.ui.activity.CreditActivity
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.jumpGoods
import com.valtavia.charge.utils.jumpShop
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.widget.BannerAdapter
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import rxhttp.RxHttp
import rxhttp.toParser

class HomeFragment : ViewFragment<FragmentHomeBinding>() {

    /**
     * Assigned only in getHeaderView; reading it before initRecyclerView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerBinding: HomeHeaderBinding

    //获取首页商家列表适配器
    val adapter = HomeAdapter()

    /**
     * Set true when a picked position starts a reload. While it is true, the load-more callback
     * skips addData; addData clears it both in its result callback and on completion.
     */
    var isLoadData = false

    val actVm: MainViewModle by activityViewModels()


    override fun getLayoutId() = R.layout.fragment_home

    var aMapLocation: AMapLocation? = null
    /**
     * Sent with every shop request; stays 0.0 until a location arrives, and a picked position with
     * missing extras also falls back to 0.0.
     */
    var locationLat = 0.0

    var locationLon = 0.0

    /**
     * If any of these three is blank, initData shows the empty state instead of sending a request.
     */
    var province = ""
    var city = ""
    var district = ""

    var adCode = ""

    //页面
    var page = 1

    /**
     * Reset to -1 whenever initData finds the area incomplete.
     */
    var classifyId = -1

    var description = ""

    var itemListener: OnItemClickListener? = null

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        // Adds the status bar height as a top margin so the refresh layout starts below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.refreshLayout)

        // This must be assigned before initRecyclerView, because that hands the current value
        // to the adapter; assigning it later would leave the adapter with null.
        itemListener = OnItemClickListener { adapter, _, position ->
            val classify = adapter.getItem(position) as ClassifyBean
            jumpShop(requireContext(), classify.shopId, position)
        }
        initRecyclerView()
        initHeaderView()
        asVm()
    }

    override fun onResume() {
        super.onResume()

        val sharedPreferences =
            requireActivity().getSharedPreferences("ISOPEN", Context.MODE_PRIVATE)

        // A missing key (-1) hides both the message bar and the banner, and 0 shows them; any
        // other value leaves their visibility unchanged.
        when (sharedPreferences.getInt("isopen", -1)) {
            -1 -> {
                headerBinding.mcMessage.isGone = true
                headerBinding.banner.isGone = true
            }

            0 -> {
                headerBinding.mcMessage.isVisible = true
                headerBinding.banner.isVisible = true
            }
        }

    }

    /**
     * 监听首页数据
     */
    private fun asVm() {
        initViewModel(actVm)
        getLoaction()
        actVm.homeBanner.observe(viewLifecycleOwner) {
            headerBinding.banner.refreshData(it)
        }

        actVm.msgLive.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                headerBinding.mcMessage.isVisible = true
                val msgList = mutableListOf<String>()
                it.forEach { msg ->
                    msgList.add(msg.msgContent)
                }
                // For messages "A" and "B" this gives seven spaces, "A", seven spaces, "B", so the
                // marquee opens with a gap and keeps the items apart.
                val msgText = msgList.joinToString(prefix = "       ", separator = "       ")
                headerBinding.tvMessage.text = msgText
            } else {
                headerBinding.mcMessage.isGone = true
            }
        }

    }

    /**
     * 地图获取定位
     */
    private fun getLoaction() {
        // Every emitted location replaces all area fields and starts a fresh page-1 load, so a
        // later location update overrides a position the user picked.
        actVm.location.observe(viewLifecycleOwner) { aMapLocation ->
            this.aMapLocation = aMapLocation
            MyApplication.location = aMapLocation
            province = aMapLocation.province
            city = aMapLocation.city
            district = aMapLocation.district
            locationLat = aMapLocation.latitude
            locationLon = aMapLocation.longitude
            description = aMapLocation.description
            adCode = aMapLocation.adCode
            // Shows the street when there is one, otherwise the district.
            if (aMapLocation.street.isBlank()) {
                headerBinding.tvArea.text = aMapLocation.district
            } else {
                headerBinding.tvArea.text = aMapLocation.street
            }

            initData()
        }
    }


    private fun initRecyclerView() {
        // Pull-to-refresh reloads the banners and messages in the view model and restarts the shop
        // list from page 1.
        binding.refreshLayout.setOnRefreshListener {
            actVm.loadHomeData()
            initData()
        }


        //设置布局管理器
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        //绑定适配器
        binding.recyclerView.adapter = adapter.also {
            it.setEmptyView(getEmptyView())
            it.addHeaderView(getHeaderView())
            it.itemClickListener = itemListener
            // Keeps the header visible while the empty view is showing, so the banner and
            // shortcuts stay usable when no shops are found.
            it.headerWithEmptyEnable = true
        }

        // The callback skips the fetch while a picked-position reload is in flight. Load more is
        // switched off just below, including for pages that do not fill the screen.
        loadHelper.init(adapter) {
            if (!isLoadData)
                addData()
        }

        loadHelper.loadMoreModule.isEnableLoadMore = false
        loadHelper.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        // Opens the tapped shop only when isFast() returns true.
        adapter.setOnItemClickListener { _, _, position ->
            if (isFast()) {
                val bean = adapter.getItem(position)
                jumpShop(requireContext(), bean.shopId)
            }
        }
    }

    /**
     * 获取空布局
     */
    private fun getEmptyView(): View {
        // Inflates a new view on every call, without attaching it to the list, so each switch to
        // the empty state installs a fresh view.
        return layoutInflater.inflate(R.layout.home_empay, binding.recyclerView, false)
    }

    /**
     * 获取头布局
     */
    private fun getHeaderView(): View {
        // Assigning headerBinding here is what makes the header available to initHeaderView,
        // onResume and the observers.
        headerBinding = HomeHeaderBinding.inflate(layoutInflater, binding.recyclerView, false)
        return headerBinding.root
    }

    /**
     * 初始化首页头布局
     */
    private fun initHeaderView() {
        // A banner tap reads the view model's current banner list and ignores positions past its
        // end. relevanceType 2 opens a shop, 3 opens goods, and any other type does nothing.
        headerBinding.banner.setAdapter(BannerAdapter())
            .setIndicatorHeight(4.toPx)
            .setIndicatorSliderWidth(4.toPx, 14.toPx)
            .setIndicatorSliderGap(6.toPx)
            .setIndicatorStyle(4)
            .setIndicatorSliderColor(getColor(R.color.white), getColor(R.color.colorPrimary))
            .setIndicatorSlideMode(4)
            .setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            .setOnPageClickListener { position ->
                val postList = actVm.homeBanner.value ?: arrayListOf()
                if (postList.size <= position)
                    return@setOnPageClickListener
                val bannerBean = postList[position]
                when (bannerBean.relevanceType) {
                    2 -> jumpShop(requireContext(), bannerBean.relevanceId)
                    3 -> jumpGoods(requireContext(), bannerBean.relevanceId)
                    else -> {}
                }
            }.create()
        // 开启跑马灯效果
        headerBinding.tvMessage.isSelected = true

        headerBinding.imageView3.singleClick {
            // An empty district means no location has arrived yet, so this shows a toast and asks
            // the view model to locate again instead of opening the picker.
            if (TextUtils.isEmpty(district)) {
                ToastUtils.showShort("定位未完成，请先授权定位权限！")
                actVm.loadLocation(this@HomeFragment)
                return@singleClick
            }
            // Serialises the whole current location to JSON; this is the only path that passes an
            // "address" extra to the picker.
            val addressJson = GsonUtils.toJson(aMapLocation)
            startActivityForResult(SearchPositionActivity::class.java, 9999, {
                putExtra("cityName", district)
                putExtra("cityCode", adCode)
                putExtra("lat", locationLat)
                putExtra("lon", locationLon)
                putExtra("address", addressJson)
            }) { _, data ->
                data?.let {
                    locationLat = it.getDoubleExtra("lat", 0.0)
                    locationLon = it.getDoubleExtra("lon", 0.0)
                    val cityName = it.getStringExtra("cityName") ?: ""
                    aMapLocation = MyApplication.location
                    district = cityName
                    headerBinding.tvArea.text = cityName
                    isLoadData = true
                    initData()
                }
            }

        }

        headerBinding.tvArea.singleClick {
            if (TextUtils.isEmpty(district)) {
                ToastUtils.showShort("定位未完成，请先授权定位权限！")
                actVm.loadLocation(this@HomeFragment)
                return@singleClick
            }

            startActivityForResult(SearchPositionActivity::class.java, 9999, {
                putExtra("cityName", district)
                putExtra("cityCode", adCode)
                putExtra("lat", locationLat)
                putExtra("lon", locationLon)
            }) { _, data ->
                data?.let {
                    locationLat = it.getDoubleExtra("lat", 0.0)
                    locationLon = it.getDoubleExtra("lon", 0.0)
                    val cityName = it.getStringExtra("cityName") ?: ""
                    aMapLocation = MyApplication.location
                    district = cityName
                    headerBinding.tvArea.text = cityName
                    isLoadData = true
                    initData()
                }
            }

        }


        // 搜索
        headerBinding.btnSearch.singleClick {
            startActivity(SearchActivity::class.java) {
                putExtra("isMall", false)
            }
        }

        headerBinding.ivService.singleClick {
            val sources = "确认拨打客服电话\n${actVm.serviceTel}"
            val text = SpannableString(sources)
            // Index 9 is the length of the fixed prompt plus its newline (8 characters + 1), so
            // the colour covers only the phone number.
            text.setSpan(
                ForegroundColorSpan(getColor(R.color.colorFF9100)),
                9,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            HintConfirmDialog(requireContext(), text)
                .setCallBack {
                    // Dials only after the dialog is confirmed.
                    PhoneUtils.dial(actVm.serviceTel)
                }
                .showDialog()
        }

        headerBinding.ivOperation.singleClick {
            WebViewActivity.jump(requireContext(), Api.steps, "操作步骤")
        }

        headerBinding.llCharge.singleClick {
            // Each shortcut opens its screen only when UserUtils.isLoginAndToLogin returns true.
            if (UserUtils.isLoginAndToLogin(activity)) {
                startActivity(ChargeingActivity::class.java)
            }
        }

        headerBinding.llPowerStation.singleClick {
            if (UserUtils.isLoginAndToLogin(activity))
                startActivity(NearChargeActivity::class.java)
        }

        headerBinding.llRepair.singleClick {
            if (UserUtils.isLoginAndToLogin(activity))
                startActivity(RepairListActivity::class.java)
        }

        headerBinding.ivRecharge.singleClick {
            if (UserUtils.isLoginAndToLogin(activity))
                startActivity(CreditActivity::class.java)
        }
    }

    override fun loadData() {
        // Loads only the view-model home data; the shop list follows from the location observer.
        actVm.loadHomeData()
    }

    /**
     * 初始化数据
     */
    fun initData() {
        page = 1
        // With an incomplete area it clears the list, shows the empty view, stops the refresh
        // spinner and hides textView3 without sending a request.
        if (province.isBlank() || city.isBlank() || district.isBlank()) {
            adapter.setEmptyView(getEmptyView())
            adapter.setList(ArrayList())
            binding.refreshLayout.finishRefresh()
            classifyId = -1
            headerBinding.textView3.isInvisible = true
            return
        }
        addData()
    }

    /** 分页加载数据 */
    val loadHelper = LoadHelper<ShopBean>()

    /** 添加数据 */
    private fun addData() {
        launch {
            // Requests page number page with pageSize 100000; the same figure is the threshold
            // below for moving on to the next page.
            val pageBase =
                RxHttp.postJson("api/shopIndexList")
                    .setAssemblyEnabled(false)
                    .add("city", city)
                    .add("district", district)
                    .add("locationLat", locationLat)
                    .add("locationLon", locationLon)
                    .add("pageNum", page)
                    .add("pageSize", 100000)
                    .add("province", province)
                    .toParser(object : PageParser<ShopBean>() {})
                    .await()
            // When the callback reports a refresh, the first shop becomes UserUtils.recommendShop
            // and the list is cleared before the new items are appended.
            loadHelper.attach(pageBase, page) { isRefresh, list ->
                if (isRefresh) {
                    // 推荐店铺数据
                    if (list.size > 0) {
                        UserUtils.recommendShop = list[0]
                    }
                    adapter.setList(mutableListOf())
                }
                headerBinding.textView3.isVisible = true
                adapter.addData(list)
                if (list.size >= 100000) {
                    // 还有数据则设置下一页
                    page++
                }
                isLoadData = false
            }
        }.invokeOnCompletion {
            // Runs whenever the job ends, whether it succeeded, failed or was cancelled. It stops
            // the spinner and clears the flag, and if no items are loaded it restores the empty
            // state and hides textView3.
            binding.refreshLayout.finishRefresh()
            isLoadData = false
            if (adapter.data.size == 0) {
                adapter.setEmptyView(getEmptyView())
                adapter.setList(ArrayList())
                headerBinding.textView3.isInvisible = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetches messages only for logged-in users; otherwise the message bar stays hidden.
        if (UserUtils.isLogin()) {
            actVm.homeMsg()
        } else {
            headerBinding.mcMessage.isGone = true
        }
    }

}
