/*
 * Checks that the shop address screen geocodes its shop_address extra, places exactly one marker
 * and centres the camera on it. It also checks that the screen releases the map when destroyed and
 * shows only a toast when the address cannot be found.
 */
package com.valtavia.charge.module.mall.activity

import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ShopAddressJobTest : AppTest() {

    @Test
    fun geocodesTheShopAddressMarksItAndReleasesTheMapOnLeaving() {
        val screen = launch<ShopAddressActivity>(intent(ShopAddressActivity::class.java).putExtra("shop_address", "浙江省杭州市上城区天城路1号"))
        val map = screen.get().findViewById<MapView>(R.id.mapView).map
        waitUntil { map.getMapScreenMarkers().isNotEmpty() }
        assertEquals(1, map.getMapScreenMarkers().size)
        // Target and zoom are compared as one pair, so a failure reports both.
        assertEquals(LatLng(30.2906, 120.2126) to 15f, map.cameraPosition.target to map.cameraPosition.zoom)
        // Driving the lifecycle through to destroy must leave the map with no markers.
        screen.pause().stop().destroy()
        assertEquals(0, map.getMapScreenMarkers().size)
    }

    @Test
    fun anUnknownAddressPlacesNoMarker() {
        val shop = launch<ShopAddressActivity>(intent(ShopAddressActivity::class.java).putExtra("shop_address", "火星基地")).get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未找到该地址" }
        assertEquals(0, shop.findViewById<MapView>(R.id.mapView).map.getMapScreenMarkers().size)
    }
}
