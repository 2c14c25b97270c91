// Stand-in for the AMap search SDK's geocoder (com.amap.api:search, AMap's servers): asks the backend stand-in's amap/geocode.
package com.amap.api.services.geocoder

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.SearchBackend

class GeocodeQuery(val locationName: String, val city: String?)

class GeocodeAddress internal constructor(val latLonPoint: LatLonPoint?, val formatAddress: String)

class GeocodeResult internal constructor(val geocodeQuery: GeocodeQuery, val geocodeAddressList: List<GeocodeAddress>)

class RegeocodeResult

class GeocodeSearch(context: Context) {
    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) {
        this.listener = listener
    }

    fun getFromLocationNameAsyn(query: GeocodeQuery) {
        SearchBackend.get("amap/geocode", mapOf("address" to query.locationName, "city" to query.city)) { json ->
            val codes = json?.optJSONArray("geocodes")
            if (codes == null) {
                listener?.onGeocodeSearched(null, SearchBackend.FAILURE)
                return@get
            }
            val list = (0 until codes.length()).map {
                val g = codes.getJSONObject(it)
                val point = if (g.has("lat") && g.has("lon")) LatLonPoint(g.getDouble("lat"), g.getDouble("lon")) else null
                GeocodeAddress(point, g.optString("formatAddress"))
            }
            listener?.onGeocodeSearched(GeocodeResult(query, list), SearchBackend.SUCCESS)
        }
    }

    interface OnGeocodeSearchListener {
        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int)
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)
    }
}
