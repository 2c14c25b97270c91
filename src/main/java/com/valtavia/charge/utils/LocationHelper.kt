/*
 * Gets one AMap location fix, either as a suspend call or as LiveData, and caches it in
 * LocationUtils.location so later calls return it without asking again. The activity path first
 * requests location permissions on the main thread and records a denial in the "permissions"
 * shared preferences. It then fails if permission is refused or GPS stays off, offering
 * OpenGpsDialog to turn GPS on. Only after that does it start the client and suspend until the
 * first callback. One lazily built client and option set serve every call on a helper, and a
 * passed Lifecycle stops updates on ON_STOP and destroys the client on ON_DESTROY.
 */
package com.valtavia.charge.utils

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.appBase.BaseFragment
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.dialog.OpenGpsDialog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationHelper @JvmOverloads constructor(
    val lifecycle: Lifecycle? = null
) : LifecycleObserver {

    init {
        // Registering lets the annotated onStop and onDestory run on their own; with no lifecycle,
        // the caller must call the no-argument onDestory itself.
        lifecycle?.addObserver(this)
    }

    /**
     * Reading locationOption here builds the options on first use of the client, so the two lazy
     * values need no set order.
     */
    private val locationClient: AMapLocationClient by lazy {
        AMapLocationClient(Utils.getApp()).also {
            it.setLocationOption(locationOption)
            it.stopLocation()
        }
    }

    private val locationOption: AMapLocationClientOption by lazy {
        AMapLocationClientOption().also {
            it.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            // Each start delivers a callback every 3 seconds until stopped, so getLocation stops
            // after its first result.
            it.interval = 3 * 1000L
            it.isNeedAddress = true
            it.isMockEnable = true
            it.httpTimeOut = 20 * 1000L
        }
    }

    /**
     * The block runs once an observer is active and emits at most one location.
     */
    fun openLocation(activity: BaseActivity): LiveData<AMapLocation> = liveData(exHandler) {
        emit(openLocationScope(activity))
    }

    fun openLocation(fragment: BaseFragment): LiveData<AMapLocation> = liveData(exHandler) {
        emit(openLocationScope(fragment))
    }

    suspend fun openLocationScope(activity: BaseActivity): AMapLocation {
        // A cached fix returns at once and skips the permission and GPS checks.
        LocationUtils.location?.let {
            return it
        }

        val permissionGranted = activity.hasPermissions()
        if (!permissionGranted) {
            // The denial flag is saved before check throws, so it persists even though this call
            // fails.
            val sharedPreferences = activity.getSharedPreferences("permissions", Context.MODE_PRIVATE)
            with(sharedPreferences.edit()) {
                putBoolean("denyLocationPermission", true)
                apply()
            }
        }

        // check throws IllegalStateException and require throws IllegalArgumentException, so
        // callers can tell a refused permission from GPS left off.
        check(permissionGranted) {
            "用户拒绝了定位权限"
        }
        // This may suspend until the user answers the GPS dialog.
        require(hasGps(activity.supportFragmentManager)) {
            "开启gps失败"
        }

        return getLocation().also {
            LocationUtils.location = it
        }
    }

    /**
     * Ignores the cache and goes on whatever the permission answer is, so every call starts a new
     * fix and overwrites the cached one.
     */
    suspend fun openLocationScopeActivity(activity: BaseActivity): AMapLocation {
        activity.hasPermissions()
        return getLocation().also {
            LocationUtils.location = it
        }
    }

    suspend fun openLocationScope(fragment: BaseFragment): AMapLocation {
        LocationUtils.location?.let {
            return it
        }

        // Unlike the activity path, this neither acts on the permission answer nor checks GPS.
        fragment.hasPermissions()

        return getLocation().also {
            LocationUtils.location = it
        }
    }

    private suspend fun getLocation(): AMapLocation = withContext(Dispatchers.IO) {
        // Resumes only once; stopping updates right after a fix or a failure keeps the 3 s repeat
        // callbacks from resuming the same continuation again, which would throw
        // IllegalStateException.
        suspendCoroutine { cont ->
            setLocationListener(AMapLocationListener {
                requireNotNull(it) { "获取定位失败" }
                Log.i("******", "errorCode = ${it.errorCode}")
                Log.i("******", "errorInfo = ${it.errorInfo}")
                // An errorCode of 0 is AMap's success code; any other value becomes an exception
                // carrying errorInfo.
                if (it.errorCode == 0) {
                    cont.resume(it)
                    stopLocation()
                } else {
                    cont.resumeWithException(IllegalStateException(it.errorInfo))
                    stopLocation()
                }
            })
            startLocation()
        }
    }

    suspend fun hasGps(manager: FragmentManager): Boolean =
        withContext(Dispatchers.Main) {
            // Runs on Main because the dialog is shown through the FragmentManager.
            suspendCoroutine { cont ->

                if (LocationUtils.isOpenGps()) {
                    cont.resume(true)
                } else {
                    // The boolean passed to the dialog callback becomes the result of hasGps.
                    OpenGpsDialog()
                        .setCallBack {
                            cont.resume(it)
                        }.show(manager, "")

                }
            }
        }

    private suspend fun BaseActivity.hasPermissions(): Boolean {
        return withContext(Dispatchers.Main + exHandler) {
            // Only allGranted is passed on; the other two callback values are dropped.
            suspendCoroutine { cont ->
                permission(*LocationUtils.getPermissions()) { allGranted, _, _ ->
                    cont.resume(allGranted)
                }
            }
        }
    }

    suspend fun BaseFragment.hasPermissions(): Boolean {
        return withContext(Dispatchers.Main + exHandler) {
            suspendCoroutine { cont ->
                permission(*LocationUtils.getPermissions()) { allGranted, _, _ ->
                    cont.resume(allGranted)
                }
            }
        }
    }

    fun setLocationListener(listener: AMapLocationListener) {
        locationClient.setLocationListener(listener)
    }

    fun startLocation() {
        locationClient.startLocation()
    }

    fun stopLocation() {
        locationClient.stopLocation()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory(owner: LifecycleOwner) {
        locationClient.onDestroy()
    }

    /**
     * Same as the lifecycle version, for helpers built without a Lifecycle.
     */
    fun onDestory() {
        locationClient.onDestroy()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        // Stops the repeating updates while the owner is not visible.
        stopLocation()
    }


}
