/*
 * Gives RxHttp a parser that returns the category response as a list of ClassifyBean.
 */
package com.valtavia.charge.module.mall.fragment

import com.valtavia.charge.bean.ClassifyBean
import com.valtavia.charge.net.ResponseParser

class ClassifyListParser : ResponseParser<List<ClassifyBean>>()
