package com.valtavia.charge.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ArithTest {
    @Test
    fun addAndMulKeepDecimalPrices() {
        assertEquals(0.3, add(0.1, 0.2), 0.0)
        assertEquals(187.8, add(add(39.8, 89.0), 59), 0.0)
        assertEquals(59.7, mul(3, 19.9), 0.0)
        assertEquals(1.1, mul(1.1, 1), 0.0)
        assertEquals(0.0, mul(0, 19.9), 0.0)
        assertEquals(-5.0, add(0, -5.0), 0.0)
    }
}
