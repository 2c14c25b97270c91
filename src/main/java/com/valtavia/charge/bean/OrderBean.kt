/*
 * Holds one shop order's amounts, goods, state, payment, consignee and delivery details, with a
 * default for every field so an instance can be built from only some values.
 */
package com.valtavia.charge.bean

/**
 * Generated equals and copy compare and reuse goodsList by reference contents; since it is a
 * MutableList, changing it after copy affects both orders.
 */
data class OrderBean(
    val goodsCount: Int = 0,
    val goodsList: MutableList<GoodsBean> = mutableListOf(),
    val orderAmount: Double = 0.0,
    val orderId: Int = 0,
    val orderNo: String = "",
    val orderState: Int = 0,
    val actualAmount: Double = 0.0, // 实付金额
    val addTime: String = "", // 订单创建时间
    val address: String = "", // 收货地址
    val channelType: Int = 0, // 支付渠道
    val consignee: String = "", // 收货人
    val couponAmount: Int = 0,
    val expressCompany: String = "", // 快递公司
    val expressNo: String = "", // 快递单号
    val expressTime: String = "", // 发货时间
    val leftTakeDeliveryDay: Int = 0, // 剩余发货天数
    val payTime: String = "", // 支付时间
    val phoneNumber: String = "", // 收货电话
    val shopContact: String = "", // 商家联系方式
    val shopId: Int = 0,
    val shopName: String = "",
    val confirmTime: String = "" // 确认收货时间
)
