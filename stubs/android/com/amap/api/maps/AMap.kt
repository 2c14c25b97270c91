// Stand-in for the AMap map SDK's AMap (com.amap.api:3dmap, native renderer): keeps the camera and the markers and fires the camera, marker and my-location callbacks; draws no tiles.
package com.amap.api.maps

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.location.LocationSetting
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle

class AMap internal constructor(private val onChange: () -> Unit) {
    internal val handler = Handler(Looper.getMainLooper())
    internal val markers = mutableListOf<Marker>()
    private var cameraListener: OnCameraChangeListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var myLocationListener: OnMyLocationChangeListener? = null
    private var myLocationStyle: MyLocationStyle? = null

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 10f)
        private set

    val uiSettings = UiSettings()

    /** Turning it on reports the place of the system property charge.location, when set. */
    var isMyLocationEnabled = false
        set(value) {
            field = value
            if (value) handler.post {
                val fix = LocationSetting.read(false) ?: return@post
                if (isMyLocationEnabled) myLocationListener?.onMyLocationChange(Location("amap").apply {
                    latitude = fix.latitude
                    longitude = fix.longitude
                })
            }
        }

    /** As on a device, the listeners see the move after this call returns. */
    fun moveCamera(update: CameraUpdate) {
        val position = update.apply(cameraPosition)
        cameraPosition = position
        onChange()
        handler.post {
            cameraListener?.onCameraChange(position)
            cameraListener?.onCameraChangeFinish(position)
        }
    }

    /** A drag of the map by the user: each step moves the camera, the last one finishes the change. */
    internal fun drag(target: LatLng, finished: Boolean) {
        val position = CameraPosition(target, cameraPosition.zoom)
        cameraPosition = position
        onChange()
        if (finished) cameraListener?.onCameraChangeFinish(position) else cameraListener?.onCameraChange(position)
    }

    internal fun tap(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also {
        markers.add(it)
        onChange()
    }

    internal fun removeMarker(marker: Marker) {
        markers.remove(marker)
        onChange()
    }

    fun getMapScreenMarkers(): List<Marker> = markers.toList()

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {
        myLocationListener = listener
    }

    fun setMyLocationStyle(style: MyLocationStyle) {
        myLocationStyle = style
    }

    internal fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        markers.clear()
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition)
        fun onCameraChangeFinish(position: CameraPosition)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMyLocationChangeListener {
        fun onMyLocationChange(location: Location)
    }
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = true
    var isCompassEnabled = false
    var isMyLocationButtonEnabled = false
    private var logoBottomMargin = 0

    fun setLogoBottomMargin(margin: Int) {
        logoBottomMargin = margin
    }
}
