package com.valtavia.charge.net

/**
 * 已登录时服务器返回401（Token过期）时抛出的异常
 */
class TokenException : IllegalArgumentException("登录已过期，请重新登录")
