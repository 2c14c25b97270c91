package com.valtavia.charge.module.mall.activity

import com.valtavia.charge.bean.ShopBean1
import com.valtavia.charge.net.ResponseParser

/**
 * Turns the shop detail response into the ShopBean1 shown by initBean.
 */
class ShopDetailParser : ResponseParser<ShopBean1>()
