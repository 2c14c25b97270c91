/*
 * Captures the WxPayBean type for Gson when parsing the WeChat payment response.
 */
package com.valtavia.charge.module.user.ui.activity

import com.valtavia.charge.bean.WxPayBean
import com.google.gson.reflect.TypeToken

class WxPayBeanTypeToken : TypeToken<WxPayBean>()
