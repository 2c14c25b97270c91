/*
 * Lets the user choose a position for the caller, either the current device location or a point of
 * interest found by keyword search, and returns it with result code 9999 and "cityName", "lat" and
 * "lon" extras. Each change to the search text starts an AMap POI query limited to cityCode.
 * Results get a distance from the intent's lat/lon, are sorted nearest first and shown in
 * searchAdapter. Picking an area in the dialog changes cityCode and clears the results. Relocating
 * goes through the view model, whose location LiveData updates both locationWhole and
 * MyApplication.location.
 */
package com.valtavia.charge.module.position

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.MyApplication
import com.valtavia.charge.appBase.SearchAdapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.HeaderAddressBinding
import com.valtavia.charge.dialog.SelectAddressDialog
import com.valtavia.charge.module.main.MainViewModle
import com.valtavia.charge.utils.singleClick
import com.amap.api.location.AMapLocation
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils

class SearchPositionActivity : ViewActivity<HeaderAddressBinding>() {
    /**
     * A null value means no usable fix; the current-position click checks it before returning a
     * location.
     */
    var locationWhole: AMapLocation? = null
    private val handler = Handler(Looper.getMainLooper())
    val vm: MainViewModle by viewModels()
    /**
     * Sent as the city argument of every POI query and replaced by the area dialog's choice.
     */
    var cityCode: String = ""
    private var cityName: String = ""
    private val selectAreaDialog by lazy {
        SelectAddressDialog(this)
    }
    private val searchAdapter = SearchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("选择位置")
        // A missing extra turns into the text "null" through Kotlin's nullable toString.
        cityCode = intent.getStringExtra("cityCode").toString()
        cityName = intent.getStringExtra("cityName").toString()
        // Both default to 0.0 when absent and serve as the reference point for every result
        // distance.
        val lat = intent.getDoubleExtra("lat",0.0)
        val lon = intent.getDoubleExtra("lon",0.0)
        locationWhole = MyApplication.location
        binding.tvArea.text = cityName
        binding.tvCurrentPosition.text = locationWhole?.description
        binding.imageView3.singleClick {
            selectAreaDialog.showDialog(true)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rlCitySearch.layoutManager = linearLayoutManager
        binding.rlCitySearch.adapter = searchAdapter
        binding.tvCancel.singleClick {
            searchAdapter.setNewInstance(null)
            binding.btnSearch.text = ""
        }
        binding.tvCurrentPosition.singleClick {
            if (locationWhole == null) {
                ToastUtils.showShort("定位未成功")
            } else {
                // In this class locationWhole is only assigned from MyApplication.location or
                // together with it, which is what the null check above relies on.
                val location = MyApplication.location!!
                // A blank street falls back to the district, so a location with an empty street is
                // returned under its district name.
                var locName: String =
                    if (location.street.isBlank()) location.district else location.street
                Intent().apply {
                    putExtra("cityName", locName)
                    putExtra("lat", location.latitude)
                    putExtra("lon", location.longitude)
                }.also { setResult(9999,it) }
                finish()
            }
        }
        binding.reSetPosition.singleClick {
            // Until the observer receives a fix with errorCode 0, a click on the current position
            // shows the failure toast.
            locationWhole = null
            binding.tvCurrentPosition.text = "定位....."
            // The location request starts 2000 ms later, and the lambda passed to loadLocation
            // sets the failure text.
            handler.postDelayed({
                    vm.loadLocation(this@SearchPositionActivity) {
                        binding.tvCurrentPosition.text = "定位失败"
                    }
            }, 2000)
        }
        vm.location.observe(this) {
            // Results with any other error code are ignored here.
            if (it.errorCode == 0) {
                locationWhole = it
                MyApplication.location = locationWhole
                binding.tvCurrentPosition.text = it.description
            }
        }
        binding.tvArea.singleClick {
            selectAreaDialog.showDialog(true)
        }
        val searchListener = object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResult?, p1: Int) {
                result?.let {
                    val pois = it.pois
                    // Each POI's distance is the line distance to the reference point, truncated
                    // to Int.
                    pois.forEach { poiItem ->
                        poiItem.distance = (getDistanceByAmpLading(
                            LatLng(
                                poiItem.latLonPoint.latitude,
                                poiItem.latLonPoint.longitude
                            ),
                            LatLng(lat, lon)
                        )).toInt()
                    }
                    // Sorting by ascending distance puts the nearest place first; a single result
                    // needs no sort.
                    if (pois.size > 1) {
                        pois.sortBy { poiItem -> poiItem.distance }
                    }
                    // A null result leaves the current list untouched.
                    searchAdapter.setNewInstance(pois)
                }
            }

            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
            }
        }
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as PoiItem).let {
                Intent().apply {
                    putExtra("cityName", it.title)
                    putExtra("lat", it.latLonPoint.latitude)
                    putExtra("lon", it.latLonPoint.longitude)
                }.also { setResult(9999,it) }
                finish()
            }
        }
        binding.btnSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every change, including clearing the text, sends a new asynchronous query. Each
            // response replaces the list, so whichever response arrives last is the one shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val poiSearch = PoiSearch(
                        this@SearchPositionActivity,
                        PoiSearch.Query(it.toString(), "", cityCode)
                    )
                    poiSearch.setOnPoiSearchListener(searchListener)
                    poiSearch.searchPOIAsyn()
                }
            }

        })
        // The new cityCode comes from areaBean.num. Clearing the text afterwards fires
        // onTextChanged and so starts another query.
        selectAreaDialog.callback = { _, _, areaBean, _ ->
            cityCode = areaBean.num
            binding.tvArea.text =  areaBean.area
            searchAdapter.setNewInstance(null)
            binding.btnSearch.text = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity's observers from the shared location LiveData.
        vm.location.removeObservers(this)
    }
    /**
     * Converts both LatLng points to DPoint so AMap's CoordinateConverter can measure the
     * straight-line distance between them.
     */
    fun getDistanceByAmpLading(start: LatLng, end: LatLng): Float {
        return CoordinateConverter.calculateLineDistance(
            DPoint(start.latitude, start.longitude),
            DPoint(end.latitude, end.longitude)
        )
    }


}
