/*
 * Shows a shop's address on a map. The address string from the launching intent is geocoded
 * asynchronously, and the callback places a marker on the first match and moves the camera to it.
 * The map view's lifecycle is driven by hand, so each overridden lifecycle method forwards to it.
 * The map view must be created before its settings or markers are touched. Most failures end in a
 * short toast.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.widget.Toast
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityShopAddressBinding
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

class ShopAddressActivity : ViewActivity<ActivityShopAddressBinding>(),
    GeocodeSearch.OnGeocodeSearchListener {

    private lateinit var geocodeSearch: GeocodeSearch
    /**
     * This is lazy, so the map object is first fetched in setMapUi, after mapView.onCreate has run
     * in initMap.
     */
    private val aMap by lazy { binding.mapView.map }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("")
        initMap(savedInstanceState)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // 初始化 mapView 并加载地图
        binding.mapView.onCreate(savedInstanceState)
        // 设置地图的基本参数
        setMapUi()

        // 初始化地理编码搜索
        geocodeSearch = GeocodeSearch(this)
        // The listener is registered before the query is sent so the asynchronous result has a
        // receiver; only the forward-geocoding callback does any work.
        geocodeSearch.setOnGeocodeSearchListener(this)
        // 读取通过 Intent 传递的商铺地址
        val shopAddress = intent.getStringExtra("shop_address")
        // A missing extra sends no query, so no marker appears and the map stays at its initial
        // zoom.
        shopAddress?.let {
            // 使用地址名称进行地理编码
            val geocodeQuery = GeocodeQuery(it, null)
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery)
        } ?: run {
            Toast.makeText(this, "地址为空", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setMapUi() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15F)) // 设置缩放级别
        val mUiSettings = aMap.uiSettings
        mUiSettings.isZoomControlsEnabled = true // 显示缩放按钮
        mUiSettings.isCompassEnabled = true      // 指南针
        mUiSettings.isMyLocationButtonEnabled = false // 不显示定位按钮
        mUiSettings.setLogoBottomMargin(-100) // 隐藏高德logo图标
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == 1000) { // 1000 表示地理编码请求成功
            val geocodeAddressList = result?.geocodeAddressList
            // A null result or list matches neither branch and shows nothing, while an empty list
            // reports the address as not found.
            if (geocodeAddressList != null && geocodeAddressList.isNotEmpty()) {
                val geocodeAddress = geocodeAddressList[0] // 取第一个地址结果
                val latLonPoint = geocodeAddress.latLonPoint

                // 将 LatLonPoint 转换为 LatLng
                val latLng = latLonPoint?.let {
                    // The search result and the map use separate coordinate types, so latitude and
                    // longitude are copied across.
                    LatLng(it.latitude, it.longitude)
                }

                latLng?.let {
                    // 使用转换后的 LatLng 对象
                    addMarkerToMap(it, geocodeAddress.formatAddress)
                } ?: run {
                    Toast.makeText(this, "坐标转换失败", Toast.LENGTH_SHORT).show()
                }
            } else if (geocodeAddressList != null) {
                Toast.makeText(this, "未找到该地址", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "地理编码查询失败，错误码：$rCode", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds a marker whose info window shows a fixed title and the formatted address, then jumps
     * the camera there at zoom 15, the same level set in setMapUi.
     */
    private fun addMarkerToMap(latLng: LatLng, addressName: String) {
        val markerOptions = MarkerOptions().apply {
            position(latLng)
            title("目标位置")
            snippet(addressName)
        }
        // 在地图上添加标记
        aMap.addMarker(markerOptions)
        // 将地图移动到该标记点
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
        aMap.moveCamera(cameraUpdate)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    /**
     * Each lifecycle override calls the map view's matching method; dropping one leaves the map
     * out of step with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }



}
