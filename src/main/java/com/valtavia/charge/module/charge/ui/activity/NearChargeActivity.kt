/*
 * Shows charging piles on a map around the camera centre. Each time the camera stops moving, the
 * view model loads piles for the new centre, and addMarker swaps the old markers for new ones with
 * scale animations. Tapping a marker stores its PileBean in the tag of clDistance and slides that
 * panel up; the favourite and navigation buttons read the pile back from that tag. A search moves
 * the camera to the first result and sets isSearch, so the camera-finish event that follows does
 * not replace the search markers with nearby piles. The location layer is only enabled after
 * location permission is granted and the GPS check passes, and the MapView lifecycle is forwarded
 * from the activity.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.Manifest
import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.bean.PileBean
import com.valtavia.charge.databinding.ActivityNearChargeBinding
import com.valtavia.charge.module.charge.vm.NearChargeViewModel
import com.valtavia.charge.utils.LocationHelper
import com.valtavia.charge.utils.NavigationUtil
import com.valtavia.charge.utils.SimpleAnimationListener
import com.valtavia.charge.utils.enter
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.permission
import com.valtavia.charge.utils.singleClick
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.blankj.utilcode.util.ImageUtils

class NearChargeActivity : ViewActivity<ActivityNearChargeBinding>() {

    /**
     * Receives the activity lifecycle; in the shown code it is used only in initMap, to check GPS
     * before setMapStyle runs.
     */
    internal val locationHelper by lazy { LocationHelper(lifecycle) }
    /**
     * Lazy, so the map is first read in setMapUi, which runs after mapView.onCreate in initMap.
     */
    private val aMap by lazy { binding.mapView.map }
    private val vm by viewModels<NearChargeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(vm)
        initTitle("附近电站")

        initView()
        initMap(savedInstanceState)
    }

    private fun initView() {
        binding.ivCollection.singleClick { collection() }
        binding.tvCollection.singleClick { collection() }
        binding.ivDistance.singleClick { distance() }
        binding.tvDistance.singleClick { distance() }
        binding.tvCancle.singleClick { binding.etSearch.setText("") }
        // Each time the enter stream emits, the search runs with the field's current text.
        binding.etSearch.enter(this).subscribe {
            search(binding.etSearch.text.toString())
        }

        // The hint starts below its resting place at 91.toPx and is hidden; showHint slides it
        // back to 0.
        binding.llHint.translationY = 91.toPx.toFloat()
        binding.llHint.visibility = View.GONE
    }

    private fun initMap(savedInstanceState: Bundle?) {
        binding.bounce.addBitmap(R.mipmap.bounce_icon)
        binding.bounce.setDuration(300)

        // The MapView must get onCreate with the saved state before setMapUi touches aMap.
        binding.mapView.onCreate(savedInstanceState)

        setMapUi()

        // The explanatory dialog appears only when both coarse and fine location are denied; if
        // either is granted, the code goes straight to the GPS check.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            AlertDialog.Builder(this)
                .setTitle("位置权限使用说明")
                .setMessage("我们需要获取您的地理位置权限,获取地理位置信息，用于推荐附近的充电站。")
                .setPositiveButton("确定") { dialog, which ->
                    permission(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        { all, _, _ -> if (all) launch { if (locationHelper.hasGps(supportFragmentManager)) setMapStyle() } }
                    )
                }
                .setNegativeButton("取消") { dialog, which ->
                    getSharedPreferences("permissions", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("denyLocationPermission", true)
                    }.apply()
                    finish()
                }
                .setCancelable(false)
                .show()
        } else launch { if (locationHelper.hasGps(supportFragmentManager)) setMapStyle() }
    }

    private fun setMapUi() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15F))
        aMap.uiSettings.apply {
            isZoomControlsEnabled = true
            isCompassEnabled = true
            isMyLocationButtonEnabled = false
            setLogoBottomMargin(-100)
        }
        // The bounce view drops while the camera moves and rises when it stops, which is also when
        // piles are reloaded.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                binding.bounce.down()
            }

            override fun onCameraChangeFinish(position: CameraPosition) {
                binding.bounce.up()
                // isSearch is a one-shot flag: the first finish after a search move clears it and
                // skips the reload, and the next pan reloads as usual.
                if (isSearch) {
                    isSearch = false
                    return
                }
                // The camera target is passed as the centre. Each finish calls pileList again and
                // adds another observer to the returned data, which routes the list to addMarker.
                vm.pileList(
                    position.target.latitude,
                    position.target.longitude
                ).observe(this@NearChargeActivity, ::addMarker)
            }
        })
        // addMarker attaches a PileBean to each marker with setObject. The pile is kept in the
        // clDistance tag for collection() and distance(), and returning true consumes the click.
        aMap.setOnMarkerClickListener {
            val pileBean = it.getObject() as? PileBean
            if (pileBean != null) {
                binding.clDistance.tag = pileBean
                binding.tvName.text = pileBean.pileName
                binding.tvAddress.text = pileBean.address
                // An isCollect of 1 shows collection_icon2; any other value, such as 0, shows
                // collection_icon4.
                binding.ivCollection.setImageResource(
                    if (pileBean.isCollect == 1) R.mipmap.collection_icon2 else R.mipmap.collection_icon4
                )

                // If the panel is already visible, only its contents change and it is not animated
                // again.
                if (binding.clDistance.visibility != View.VISIBLE) {
                    showDistance()
                }
            }
            return@setOnMarkerClickListener true
        }
    }

    internal fun setMapStyle() {
        aMap.setMyLocationStyle(
            MyLocationStyle().apply {
                myLocationType(5)
                showMyLocation(true)
                radiusFillColor(this@NearChargeActivity.getColorCompat(R.color.color1A2B8BEB))
                strokeColor(this@NearChargeActivity.getColorCompat(R.color.colorAccent))
            }
        )

        // The camera moves only on the first fix, because location is set once and never cleared
        // here. That move ends in onCameraChangeFinish, which loads the first pile list.
        aMap.isMyLocationEnabled = true
        aMap.setOnMyLocationChangeListener {
            if (location == null) {
                location = it
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(it.latitude, it.longitude)))
            }
        }
    }

    /**
     * Holds the first location fix and acts as the guard that stops later fixes from moving the
     * camera.
     */
    private var location: Location? = null

    /**
     * The panel slides down by 91.toPx. It becomes GONE only when the animation ends, so the
     * visibility checks in the marker click and in addMarker still see it as visible while it
     * slides.
     */
    private fun hideDistance() {
        binding.clDistance.animate().translationY(91.toPx.toFloat())
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.clDistance.visibility = View.GONE
                }
            }).setDuration(300).start()
    }

    /**
     * The panel is made visible as the animation starts, so it can be seen while it slides up to
     * 0.
     */
    private fun showDistance() {
        binding.clDistance.animate().translationY(0F)
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animator) {
                    binding.clDistance.visibility = View.VISIBLE
                }
            }).setDuration(300).start()
    }

    // Set when the camera is moved to a search result, so that move does not reload nearby piles
    private var isSearch = false

    /**
     * The early return stops a second search miss from restarting the animation; after sliding in,
     * the hint hides itself 3000 ms later.
     */
    private fun showHint() {
        if (binding.llHint.visibility == View.VISIBLE) return
        binding.llHint.animate().translationY(0F).setDuration(300)
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animator) {
                    binding.llHint.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.llHint.postDelayed({ hideHint() }, 3000)
                }
            }).start()
    }

    private fun hideHint() {
        binding.llHint.animate().translationY(91.toPx.toFloat())
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.llHint.visibility = View.GONE
                }
            }).setDuration(300).start()
    }

    /**
     * The panel is hidden first because the selected pile's marker is about to be removed.
     */
    private fun addMarker(piles: List<PileBean>) {
        if (binding.clDistance.visibility == View.VISIBLE) {
            hideDistance()
        }

        // Only markers returned by getMapScreenMarkers shrink from scale 1 to 0 over 300 ms and
        // are destroyed when their animation ends.
        val mapScreenMarkers = aMap.getMapScreenMarkers()

        mapScreenMarkers.iterator().forEach {
            val scaleAnimation = ScaleAnimation(1F, 0F, 1F, 0F)
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd() {
                    it.destroy()
                }

                override fun onAnimationStart() {

                }
            })
            scaleAnimation.setDuration(300L)
            it.setAnimation(scaleAnimation)
            it.startAnimation()
        }

        // The three icons are decoded and scaled to 27.toPx by 46.toPx once per call, and every
        // marker in this batch shares them.
        val publicIcon = ImageUtils.scale(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.charge_public_icon
            ), 27.toPx, 46.toPx
        )
        val villageIcon = ImageUtils.scale(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.charge_village_icon
            ), 27.toPx, 46.toPx
        )
        val otherIcon = ImageUtils.scale(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.charge_other_icon
            ), 27.toPx, 46.toPx
        )

        piles.forEach { pile ->
            MarkerOptions().apply {
                position(LatLng(pile.locationLat, pile.locationLon))
                draggable(false)
                icon(
                    BitmapDescriptorFactory.fromBitmap(
                        when (pile.pileType) {
                            1 -> publicIcon
                            2 -> villageIcon
                            else -> otherIcon
                        }
                    )
                )
                setFlat(false)
            }.also {
                aMap.addMarker(it).let { marker ->
                    marker.setObject(pile)
                    // New markers grow from scale 0 to 1 over 500 ms at a linear rate.
                    val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
                    scaleAnimation.setDuration(500)
                    scaleAnimation.setInterpolator(LinearInterpolator());
                    marker.setAnimation(scaleAnimation);
                    marker.startAnimation();
                }
            }
        }
    }

    private fun search(search: String) {
        // Each search adds a new observer; an empty result shows only the hint and leaves the
        // camera and markers unchanged.
        vm.search(search).observe(this) {
            if (it.isNotEmpty()) {
                // The flag is set before moveCamera, so the finish event triggered by this move
                // skips pileList and the search markers stay on the map.
                isSearch = true
                val pile = it[0]
                aMap.moveCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(pile.locationLat, pile.locationLon)
                    )
                )
                // Every result gets a marker, but the camera is centred only on the first.
                addMarker(it)
            } else showHint()
        }
    }

    private fun collection() {
        (binding.clDistance.tag as? PileBean)?.let {
            // A true result means the pile is now a favourite. The icon and the pile's isCollect
            // are updated here, so a later tap on the same marker shows the new state.
            vm.collection(it).observe(this) { result ->
                showAlerter("${if (result) "" else "取消"}收藏成功")
                binding.ivCollection.setImageResource(
                    if (result) R.mipmap.collection_icon2 else R.mipmap.collection_icon4
                )
                it.isCollect = if (result) 1 else 0
            }
        }
    }

    private fun distance() {
        (binding.clDistance.tag as? PileBean)?.let {
            // Navigation starts only after the alert is confirmed, using the selected pile's
            // coordinates and name as the destination.
            showAlerter("要开始导航吗", "开始导航") {
                NavigationUtil.navigation(
                    this,
                    0.0,
                    0.0,
                    null,
                    it.locationLat,
                    it.locationLon,
                    it.pileName
                )
            }
        }
    }

    /**
     * The map SDK requires the MapView to receive the activity's onDestroy, onResume, onPause and
     * onSaveInstanceState, so each override forwards its call after super.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
