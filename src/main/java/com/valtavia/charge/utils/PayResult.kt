/*
 * Reads the resultStatus entry from the map that payV2 returns. It is null when the map or the key
 * is missing.
 */
package com.valtavia.charge.utils

/**
 * 支付宝 payV2 的结果
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
