/*
 * Converts the body into an ApiBean of the parser's type and returns its data only when the bean
 * is successful and data is present. A 401 while UserUtils reports a login throws TokenException.
 * A failed bean, or a successful one with null data, throws ApiException carrying the bean.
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

@Parser(name = "Response")
open class ResponseParser<T> : AbstractParser<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val type: Type = ParameterizedTypeImpl[ApiBean::class.java, mType]
        val apiBean = response.convert<ApiBean<T>>(type)
        if (apiBean.code == 401){
            if (UserUtils.isLogin()){
                throw TokenException()
            }
        }
        val data: T? = apiBean.data
        // Unlike NullParser, a success with no data is treated as an error.
        if (apiBean.isSuccess() && data != null) {
            return data
        } else {
            throw ApiException(apiBean)
        }
    }


}
