package com.valtavia.charge.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopBeanTest {

    private fun shop() = ShopBean(
        shopId = 7, shopName = "店", address = "路", distance = 1.5,
        goodsClassifyList = mutableListOf(ClassifyBean(3, "饮料", level = 3, shopId = 7)),
        goodsList = mutableListOf(GoodsBean(goodsId = 1, number = 2, checked = true), GoodsBean(goodsId = 2)),
        couponList = mutableListOf(WelfareBean(couponId = 9, couponName = "满减", amount = 5.0, minAmount = 20.0))
    )

    @Test
    fun shopTravelsWholeThroughAParcel() {
        val parcel = Parcel.obtain()
        shop().writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(shop(), ShopBean.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun cartCheckOfAShopFollowsItsGoods() {
        val shop = shop()
        assertFalse(shop.isCartCheck)
        shop.isCartCheck = true
        assertTrue(shop.goodsList.all { it.checked })
        assertTrue(shop.isCartCheck)
    }
}
