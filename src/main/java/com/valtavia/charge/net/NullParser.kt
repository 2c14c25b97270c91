/*
 * Parses the body as an ApiBean that wraps the parser's type and returns its data, which may be
 * null. A 401 while UserUtils reports a login throws TokenException, and any bean that is not
 * successful throws ApiException.
 */
package com.valtavia.charge.net

import com.valtavia.charge.utils.UserUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.convert

/**
 * Description: 解析得到data（可为空），请求失败时直接抛出异常
 */
@Parser(name = "Null")
open class NullParser<T> : AbstractParser<T> {



    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T{
        // Builds ApiBean<mType> so the converter fills data with the caller's type; for example,
        // an mType of String gives ApiBean<String>.
        val type: Type = ParameterizedTypeImpl[ApiBean::class.java, mType]
        val apiBean = response.convert<ApiBean<T>>(type)
        if (apiBean.code == 401){
            if (UserUtils.isLogin()){
                throw TokenException()
            }
        }
        val data: T? = apiBean.data
        if (apiBean.isSuccess()) {
            // A null data passes through this cast, so callers of this parser must accept null.
            return data as T
        } else {
            throw ApiException(apiBean)
        }
    }
}
