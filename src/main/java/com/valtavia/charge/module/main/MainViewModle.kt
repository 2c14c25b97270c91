/*
 * Holds the main screen's state as LiveData and fills it from coroutines started with launch: the
 * device location, the home banners with a service phone and steps link, and the message list.
 * Each loader assigns its result only after the suspending call returns, so a failed call leaves
 * the previous value in place. The location helper is created lazily and released in onCleared,
 * which creates it if no loader used it first.
 */
package com.valtavia.charge.module.main

import androidx.lifecycle.MutableLiveData

import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.appBase.BaseFragment
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.bean.BannerBean
import com.valtavia.charge.bean.HomeBean
import com.valtavia.charge.bean.MsgBean
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.LocationHelper
import com.amap.api.location.AMapLocation
import com.google.gson.Gson

import rxhttp.RxHttp
import rxhttp.toParser

class MainViewModle : BaseViewModel() {
    val locationHelper by lazy { LocationHelper() }

    val refreshOpen = MutableLiveData(false)

    val location = MutableLiveData<AMapLocation>()


    //获取定位
    fun loadLocation(fragment: BaseFragment) {
        launch {
            // Assigning value rather than postValue requires launch to resume on the main thread.
            location.value = locationHelper.openLocationScope(fragment)
        }
    }

    fun loadLocation(activity: BaseActivity) {
        launch {
            location.value = locationHelper.openLocationScope(activity)
        }
    }


    // Falls back to a fixed default location when location permission is denied
    fun noLocationPermission() {
        launch {
            // Gson builds the object from a fixed JSON snapshot, so observers receive an
            // AMapLocation just as they would from a real fix.
            location.value =
                Gson().fromJson(
                    "{\"A\":false,\"B\":\"GCJ02\",\"C\":1,\"D\":0,\"a\":\"\",\"b\":\"\",\"c\":{\"a\":\"Battery_Saving\",\"b\":true,\"c\":0,\"d\":0,\"e\":\"WIFI\",\"f\":202,\"g\":false},\"d\":\"北京市\",\"e\":\"北京市\",\"f\":\"朝阳区\",\"g\":\"010\",\"h\":\"110105\",\"i\":\"北京市朝阳区示例路8号院靠近示例花园\",\"j\":\"示例花园\",\"k\":\"中国\",\"l\":\"示例路\",\"m\":\"示例路\",\"n\":\"8号院\",\"o\":true,\"p\":0,\"q\":\"success\",\"r\":\"#id:ELA==#csid:417d75ec5da047dca7d83e49b5a21553\",\"s\":5,\"t\":39.870574,\"u\":116.469589,\"v\":0,\"w\":\"示例花园\",\"x\":-1,\"y\":false,\"z\":\"在示例花园附近\",\"mElapsedRealtimeNanos\":0}",
                    AMapLocation::class.java
                )
        }
    }

    fun loadLocation(activity: BaseActivity, function: () -> Unit) {
        launch {
            // Uses openLocationScopeActivity, unlike the other activity overload.
            location.value = locationHelper.openLocationScopeActivity(activity)
        }.invokeOnCompletion {
            // it is the completion cause, so function runs only when the job threw or was
            // cancelled, never after a successful fix.
            if (it != null) function()
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationHelper.onDestory()
    }

    //加载首页轮播图
    val homeBanner = MutableLiveData<List<BannerBean>>()
    /**
     * Plain vars, not LiveData: they stay empty until loadHomeData succeeds, and setting them
     * notifies no observer.
     */
    var serviceTel = ""
    var stepsUrl = ""

    fun loadHomeData() {
        launch {
            val home = RxHttp.get("api/index")
                .setAssemblyEnabled(false)
                .toParser(object : ResponseParser<HomeBean>() {}).await()
            serviceTel = home.serviceTel
            stepsUrl = home.stepsUrl
            homeBanner.value = home.bannerList
        }
    }

    //查询消息提醒
    val msgLive = MutableLiveData<List<MsgBean>>()
    var callBack: () -> Unit = {}

    fun homeMsg() {
        launch {
            // Each call replaces the whole list rather than appending to it.
            msgLive.value = RxHttp.get("api/msgList")
                .toParser(object : ResponseParser<List<MsgBean>>() {})
                .await()
        }
    }

}
