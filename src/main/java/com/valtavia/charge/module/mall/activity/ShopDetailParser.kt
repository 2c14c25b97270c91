package com.valtavia.charge.module.mall.activity

import com.valtavia.charge.bean.ShopDetailBean
import com.valtavia.charge.net.ResponseParser

/**
 * Turns the shop detail response into the ShopDetailBean shown by initBean.
 */
class ShopDetailParser : ResponseParser<ShopDetailBean>()
