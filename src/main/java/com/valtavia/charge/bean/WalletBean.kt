package com.valtavia.charge.bean

/**
 * 钱包: api/account/wallet
 */
data class WalletBean(
    val depositAmount: Double = 0.0, // 押金
    val incomeAmount: Double = 0.0, // 收益+充值金额
    val rechargeAmount: Double = 0.0, // 充值金额
    val totalIncomeAmount: Double = 0.0 // 收益
)
