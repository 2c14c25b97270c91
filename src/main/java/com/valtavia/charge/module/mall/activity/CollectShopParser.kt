/*
 * Parser for the collect toggle request; collection() awaits it and ignores its result.
 */
package com.valtavia.charge.module.mall.activity

import com.valtavia.charge.net.NullParser

class CollectShopParser : NullParser<Any>()
