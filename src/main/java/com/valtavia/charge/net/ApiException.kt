/*
 * Carries a server error message, given directly or taken from an ApiBean's or PageBean's msg.
 */
package com.valtavia.charge.net

/**
 * 服务器返回的错误异常，一般是后台String返回的错误字符串
 */
class ApiException : IllegalArgumentException {
    constructor(msg: String) : super(msg)

    constructor(apiBean: ApiBean<*>) : this(apiBean.msg)

    constructor(pageBean: PageBean<*>) : this(pageBean.msg)
}
