/*
 * Groups location helpers: a shared holder for the last AMapLocation, a GPS-provider check, a jump
 * to the system location settings, and the list of location permissions to request.
 */
package com.valtavia.charge.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.Utils

object LocationUtils {
    /**
     * Shared mutable state that stays null until a caller stores a fix, so readers must handle
     * null.
     */
    var location: AMapLocation? = null

    fun isOpenGps(): Boolean {
        val locationManager: LocationManager = Utils.getApp()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only the GPS provider, so it returns false even when network location is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The result arrives in the caller's onActivityResult under requestCode, and isOpenGps can be
     * checked again there. As member extensions, these calls need LocationUtils in scope, for
     * example through an import or with(LocationUtils).
     */
    fun AppCompatActivity.openGPSSetting(requestCode: Int) {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    fun Fragment.openGPSSetting(requestCode: Int) {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,  //低精度
            Manifest.permission.ACCESS_FINE_LOCATION  //高精度
        )
    }
}
