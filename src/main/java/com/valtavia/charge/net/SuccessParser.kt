package com.valtavia.charge.net

import com.valtavia.charge.utils.UserUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.convert

/**
 * Description: 解析得到是否成功，请求失败时直接抛出异常；已登录时401抛出TokenException
 */
@Parser(name = "Success")
open class SuccessParser : AbstractParser<Boolean> {

    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): Boolean {
        // Only code and msg are used; data is not typed.
        val apiBean = response.convert<ApiBean<Any>>(ApiBean::class.java)
        if (apiBean.code == 401){
            if (UserUtils.isLogin()){
                throw TokenException()
            }
        }
        // Failure never returns false: it throws, so callers go on only after a success.
        if (apiBean.isSuccess()) {
            return true
        } else {
            throw ApiException(apiBean)
        }
    }
}
