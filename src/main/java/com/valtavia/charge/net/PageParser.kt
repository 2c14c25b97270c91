/*
 * Converts the body into a PageBean whose rows hold the parser's type, and returns it. The only
 * throw is TokenException, for a 401 while UserUtils reports a login. Every other code, failures
 * included, comes back in the bean, and the caller checks it with isSuccess.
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

@Parser(name = "Page")
open class PageParser<T> : AbstractParser<PageBean<T>> {



    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): PageBean<T>
    {
        // An mType of User gives PageBean<User>, so each row is converted into that type.
        val type: Type = ParameterizedTypeImpl[PageBean::class.java, mType]
        val pageBean = response.convert<PageBean<T>>(type)
        if (pageBean.code == 401){
            if (UserUtils.isLogin()){
                throw TokenException()
            }
        }
        return pageBean
    }


}
