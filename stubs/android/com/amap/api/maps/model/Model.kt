// Stand-in for the AMap map SDK's model classes (com.amap.api:3dmap, native renderer): positions, camera, markers and styles as plain values.
package com.amap.api.maps.model

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.animation.Animation

class LatLng(val latitude: Double, val longitude: Double) {
    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()
}

class CameraPosition(val target: LatLng, val zoom: Float)

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptor(bitmap)
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var title: String? = null
    internal var snippet: String? = null
    internal var icon: BitmapDescriptor? = null
    internal var draggable = false
    internal var flat = false

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun snippet(snippet: String?) = apply { this.snippet = snippet }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun draggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun setFlat(flat: Boolean) = apply { this.flat = flat }
}

class Marker internal constructor(private val map: AMap, internal val options: MarkerOptions) {
    private var obj: Any? = null
    private var animation: Animation? = null

    internal val position: LatLng? get() = options.position

    fun getObject(): Any? = obj

    fun setObject(obj: Any?) {
        this.obj = obj
    }

    fun setAnimation(animation: Animation?) {
        this.animation = animation
    }

    fun startAnimation() {
        animation?.start(map.handler)
    }

    fun destroy() {
        map.removeMarker(this)
    }
}

class MyLocationStyle {
    internal var type = 0
    internal var show = true
    internal var fillColor = 0
    internal var stroke = 0

    fun myLocationType(type: Int) = apply { this.type = type }
    fun showMyLocation(show: Boolean) = apply { this.show = show }
    fun radiusFillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { stroke = color }
}
