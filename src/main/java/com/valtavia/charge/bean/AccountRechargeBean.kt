/*
 * Holds recharge info; every field has a default, so missing values become zero or empty.
 */
package com.valtavia.charge.bean

data class AccountRechargeBean(
        val accountBalance: Double = 0.0, // 当前余额
        val activityDesc: String = "", // 余额充值陪送活动介绍
        val activityList: List<Surplus> = ArrayList(), // 余额充值陪送活动列表
        val chargeProtocol: String = "" // 余额充值协议
)
