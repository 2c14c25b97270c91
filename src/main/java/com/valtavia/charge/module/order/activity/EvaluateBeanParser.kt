/*
 * Fixes ResponseParser's type argument to EvaluateBean for parsing evaluation responses.
 */
package com.valtavia.charge.module.order.activity

import com.valtavia.charge.bean.EvaluateBean
import com.valtavia.charge.net.ResponseParser

class EvaluateBeanParser :ResponseParser<EvaluateBean>()
