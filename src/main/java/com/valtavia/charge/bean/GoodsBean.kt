/*
 * One Parcelable record carries product fields for listings, details, cart lines, favourites and
 * orders, with a default for every property so callers can fill only what they have. Only shopId,
 * shopName, number and checked are var, so those can change after construction; the lists are
 * mutable types, so their contents can change even when the property cannot.
 */
package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every element type held in
 * these lists must itself be parcelable or compilation fails.
 */
@Parcelize
data class GoodsBean(
    val goodsId: Int = 0,
    val coverUrl: String = "",//商品列表封面图
    val goodsName: String = "",
    val haveCoupon: Int = 0,
    val retailPrice: Double = 0.0,//零售价

    val goodsDesc: String = "",//商品描述内容

    val attributeList: List<Attribute> = arrayListOf(),

    val contact: String = "",//服务电话

    val couponList: MutableList<WelfareBean> = mutableListOf(),//优惠券列表

    val detailUrl: String = "",// 商品详情图

    val mailAmount: String = "",// 邮费
    val picList: MutableList<String> = mutableListOf(),//轮播图
    val productList: MutableList<Product> = mutableListOf(),

    var shopId: Int = 0,//店铺id
    var shopName: String = "",//店铺名称
    val specList: MutableList<SpecBean> = mutableListOf(),


    var number: Int = 0,//数量
    val productId: Int = 0,//订单用到的id
    val specifications: String = "",//规格信息
    val cartId: Int = 0,//购物车商品id
    var checked: Boolean = false,//选中状态
    val collectTime: String = "",//收藏的时间
    val price: Double=0.0,//价格
    val productNumber: Int = 0,//库存

    ) : Parcelable
