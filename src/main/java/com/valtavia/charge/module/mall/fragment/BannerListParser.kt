/*
 * Gives RxHttp a parser that returns the banner response as a list of BannerBean.
 */
package com.valtavia.charge.module.mall.fragment

import com.valtavia.charge.bean.BannerBean
import com.valtavia.charge.net.ResponseParser

class BannerListParser : ResponseParser<List<BannerBean>>()
