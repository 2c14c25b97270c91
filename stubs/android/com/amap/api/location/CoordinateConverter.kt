// Stand-in for the AMap location SDK (com.amap.api:location): the straight-line distance of two points, in metres, by Android's Location.
package com.amap.api.location

import android.location.Location

class DPoint(val latitude: Double, val longitude: Double)

object CoordinateConverter {
    @JvmStatic
    fun calculateLineDistance(start: DPoint, end: DPoint): Float {
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result)
        return result[0]
    }
}
