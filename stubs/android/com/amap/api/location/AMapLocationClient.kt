// Stand-in for the AMap location SDK's client (phone radios and AMap's servers): reports the place in the system property charge.location, "lat,lon[,province,city,district,street,poiName,adCode]", or an error when it is not set.
package com.amap.api.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

class AMapLocationClient(context: Context) {

    private val context = context.applicationContext ?: context
    private val main = Handler(Looper.getMainLooper())
    private var option = AMapLocationClientOption()
    private var listener: AMapLocationListener? = null
    private val fix = object : Runnable {
        override fun run() {
            main.postDelayed(this, option.interval)
            listener?.onLocationChanged(locate())
        }
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun startLocation() {
        main.removeCallbacks(fix)
        main.post(fix)
    }

    fun stopLocation() {
        main.removeCallbacks(fix)
    }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    private fun locate(): AMapLocation {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return AMapLocation().apply { errorCode = 12; errorInfo = "no location permission" }
        return LocationSetting.read(option.isNeedAddress)
            ?: AMapLocation().apply { errorCode = 13; errorInfo = "no location: ${LocationSetting.PROPERTY} is not set" }
    }
}

/** Reads the place the "radios" would find from the system property. */
internal object LocationSetting {
    const val PROPERTY = "charge.location"

    fun read(withAddress: Boolean = true): AMapLocation? {
        val parts = System.getProperty(PROPERTY)?.split(',')?.map { it.trim() } ?: return null
        val lat = parts[0].toDoubleOrNull() ?: return null
        val lon = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
        return AMapLocation().apply {
            latitude = lat
            longitude = lon
            if (withAddress) {
                province = parts.getOrElse(2) { "" }
                city = parts.getOrElse(3) { "" }
                district = parts.getOrElse(4) { "" }
                street = parts.getOrElse(5) { "" }
                poiName = parts.getOrElse(6) { "" }
                adCode = parts.getOrElse(7) { "" }
                description = if (poiName.isEmpty()) province + city + district + street else "在${poiName}附近"
            }
        }
    }
}
