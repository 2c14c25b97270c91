/*
 * Converts the response into ApiBean<mType> with RxHttp's Converter and returns it unchanged. The
 * only exception is code 401 while UserUtils reports a login, which throws TokenException instead.
 */
package com.valtavia.charge.net

import com.valtavia.charge.utils.UserUtils
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type

/**
 * 将响应解析为 ApiBean
 */
open class BaseParser<T : Any> : AbstractParser<ApiBean<T>> {
    /**
     * 供子类使用的构造方法
     */
    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): ApiBean<T> {
        val data: ApiBean<T> = Converter.convert<ApiBean<T>>(
            response,
            ParameterizedTypeImpl[ApiBean::class.java, mType]
        )

        // A 401 while logged out comes back as an ordinary ApiBean for the caller to inspect.
        if (data.code == 401 && UserUtils.isLogin()) {
            //Token过期
            throw TokenException()
        }
        return data
    }
}
