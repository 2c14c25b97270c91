package com.valtavia.charge.net

/**
 * 城市编码查询失败时抛出的异常
 */
class APICityException : IllegalArgumentException("网络异常")
