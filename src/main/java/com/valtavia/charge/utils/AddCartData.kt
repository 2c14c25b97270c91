package com.valtavia.charge.utils

import com.valtavia.charge.bean.Product

/**
 * 规格弹窗选择的数量和商品规格
 */
data class AddCartData(val count: Int, val product: Product)
