// Stand-in for the AMap search SDK's place search (com.amap.api:search, AMap's servers): asks the backend stand-in's amap/place.
package com.amap.api.services.poisearch

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SearchBackend

class PoiResult internal constructor(val pois: ArrayList<PoiItem>)

class PoiSearch(context: Context, private val query: Query) {
    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener?) {
        this.listener = listener
    }

    fun searchPOIAsyn() {
        SearchBackend.get("amap/place", mapOf("keywords" to query.keyword, "city" to query.city)) { json ->
            val pois = json?.optJSONArray("pois")
            if (pois == null) {
                listener?.onPoiSearched(null, SearchBackend.FAILURE)
                return@get
            }
            val items = ArrayList<PoiItem>()
            for (i in 0 until pois.length()) {
                val p = pois.getJSONObject(i)
                items.add(PoiItem(p.optString("title"), LatLonPoint(p.optDouble("lat"), p.optDouble("lon")), p.optString("snippet")))
            }
            listener?.onPoiSearched(PoiResult(items), SearchBackend.SUCCESS)
        }
    }

    class Query(val keyword: String, val type: String, val city: String?)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
        fun onPoiItemSearched(item: PoiItem?, rCode: Int)
    }
}
