// Stand-in for the AMap location SDK's AMapLocation (com.amap.api:location): one fix; the Gson names are the keys of the location JSON the app stores.
package com.amap.api.location

import com.google.gson.annotations.SerializedName

class AMapLocation {
    @SerializedName("t") var latitude = 0.0
    @SerializedName("u") var longitude = 0.0
    @SerializedName("d") var province = ""
    @SerializedName("e") var city = ""
    @SerializedName("f") var district = ""
    @SerializedName("h") var adCode = ""
    @SerializedName("m") var street = ""
    @SerializedName("j") var poiName = ""
    @SerializedName("z") var description = ""
    var errorCode = 0
    var errorInfo = "success"
}
