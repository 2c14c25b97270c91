/*
 * Parses a response body into an ApiBean and returns only its msg text. A 401 code throws
 * TokenException when UserUtils reports a login. Otherwise, including a 401 while logged out, a
 * successful bean yields msg and any other bean throws ApiException.
 */
package com.valtavia.charge.net

import com.valtavia.charge.utils.UserUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.convert

/**
 * Description:解析得到msg，请求失败时直接抛出异常；已登录时401抛出TokenException
 */
@Parser(name = "Msg")
open class MsgParser : AbstractParser<String> {

    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        // The data type is left as Any because only code and msg are read.
        val apiBean = response.convert<ApiBean<Any>>(ApiBean::class.java)
        if (apiBean.code == 401){
            if (UserUtils.isLogin()){
                throw TokenException()
            }
        }
        if (apiBean.isSuccess()) {
            return apiBean.msg
        } else {
            throw ApiException(apiBean)
        }
    }
}
