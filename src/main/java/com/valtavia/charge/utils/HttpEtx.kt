/*
 * Suspending shopping-cart network calls, each of which awaits a single Int parsed by
 * ResponseParser.
 */
package com.valtavia.charge.utils

import com.valtavia.charge.net.ResponseParser

import rxhttp.RxHttp
import rxhttp.toParser

suspend fun cartCount(): Int {
    // A logged-out user gets 0 without any request being sent.
    if (UserUtils.isLogin()) {
        return RxHttp.get("api/cartCount")
            .toParser(object : ResponseParser<Int>() {})
            .await()
    }
    return 0
}

suspend fun addCart(goodsId: Int, number: Int, productId: Int): Int {
    return RxHttp.postJson("api/addCart")
        .add("goodsId", goodsId)
        .add("number", number)
        .add("productId", productId)
        .toParser(object : ResponseParser<Int>() {})
        .await()
}
