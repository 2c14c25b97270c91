// Stand-in for the AMap location SDK (com.amap.api:location): the client's options.
package com.amap.api.location

class AMapLocationClientOption {
    var locationMode = AMapLocationMode.Battery_Saving
    var interval = 2000L
    var isNeedAddress = true
    var isMockEnable = false
    var httpTimeOut = 30000L

    enum class AMapLocationMode { Battery_Saving }
}
