// Stand-in for the AMap map SDK's MapView (com.amap.api:3dmap, native renderer): no tiles; draws the markers where the camera puts them, pans on drag and reports marker taps.
package com.amap.api.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val map = AMap { invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downCenter = doubleArrayOf(0.0, 0.0)
    private var dragging = false

    init {
        setWillNotDraw(false)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        val camera = savedInstanceState?.getDoubleArray(CAMERA) ?: return
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(camera[0], camera[1]), camera[2].toFloat()))
    }

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {
        val p = map.cameraPosition
        outState.putDoubleArray(CAMERA, doubleArrayOf(p.target.latitude, p.target.longitude, p.zoom.toDouble()))
    }

    fun onDestroy() {
        map.onDestroy()
    }

    /** Web Mercator world pixels of a point at the camera's zoom. */
    private fun world(lat: Double, lon: Double): DoubleArray {
        val size = 256.0 * 2.0.pow(map.cameraPosition.zoom.toDouble())
        val r = Math.toRadians(lat.coerceIn(-85.0, 85.0))
        return doubleArrayOf((lon + 180) / 360 * size, (1 - ln(tan(r) + 1 / cos(r)) / PI) / 2 * size)
    }

    private fun latLng(x: Double, y: Double): LatLng {
        val size = 256.0 * 2.0.pow(map.cameraPosition.zoom.toDouble())
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / size))))
        return LatLng(lat, x / size * 360 - 180)
    }

    private fun markerBounds(marker: Marker): RectF? {
        val p = marker.position ?: return null
        val c = map.cameraPosition.target
        val w = world(p.latitude, p.longitude)
        val o = world(c.latitude, c.longitude)
        val x = (w[0] - o[0] + width / 2).toFloat()
        val y = (w[1] - o[1] + height / 2).toFloat()
        val icon = marker.options.icon?.bitmap
        val iw = icon?.width ?: (resources.displayMetrics.density * 16).toInt()
        val ih = icon?.height ?: iw
        return RectF(x - iw / 2f, y - ih, x + iw / 2f, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        map.markers.forEach { marker ->
            val r = markerBounds(marker) ?: return@forEach
            val icon = marker.options.icon?.bitmap
            if (icon != null) canvas.drawBitmap(icon, r.left, r.top, paint) else canvas.drawOval(r, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val c = map.cameraPosition.target
                downCenter = world(c.latitude, c.longitude)
                dragging = false
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!dragging && (abs(dx) > slop || abs(dy) > slop)) dragging = true
                val up = event.actionMasked == MotionEvent.ACTION_UP
                if (dragging) {
                    map.drag(latLng(downCenter[0] - dx, downCenter[1] - dy), false)
                    if (up) map.drag(map.cameraPosition.target, true)
                } else if (up) {
                    map.markers.lastOrNull { markerBounds(it)?.contains(event.x, event.y) == true }?.let { map.tap(it) }
                }
            }
        }
        return true
    }

    private companion object {
        const val CAMERA = "amap.camera"
    }
}
