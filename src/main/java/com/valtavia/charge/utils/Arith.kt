/*
 * Both helpers build each BigDecimal from the number's toString, so 0.1 + 0.2 gives 0.3. The
 * result is converted back to a Double.
 */
package com.valtavia.charge.utils

import java.math.BigDecimal

/**
 * 价格计算，用 BigDecimal 避免浮点误差
 */
fun add(v1: Number, v2: Number): Double = BigDecimal(v1.toString()).add(BigDecimal(v2.toString())).toDouble()

fun mul(v1: Number, v2: Number): Double = BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()
