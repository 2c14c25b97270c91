/*
 * Parses the collect-state response as an Int; initData treats 1 as collected.
 */
package com.valtavia.charge.module.mall.activity

import com.valtavia.charge.net.ResponseParser

class ShopCollectStateParser : ResponseParser<Int>()
