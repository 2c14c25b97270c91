/*
 * Reads the response as JSON and returns its data field as a string. A missing code becomes -1, a
 * missing msg becomes 未知错误 and missing data becomes empty, which then fails.
 */
package com.valtavia.charge.net

import com.valtavia.charge.utils.UserUtils
import okhttp3.Response
import org.json.JSONObject
import rxhttp.wrapper.parse.AbstractParser
import java.io.IOException
import java.lang.reflect.Type

/**
 * 返回数据直接是String的解析器
 */
open class DataStringParser : AbstractParser<String> {

    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        val json: JSONObject = JSONObject(response.body?.string() ?: "")
        val code = if (json.has("code")) json.getInt("code") else -1
        val msg = if (json.has("msg")) json.getString("msg") ?: "" else "未知错误"
        val data = if (json.has("data")) json.getString("data") ?: "" else ""

        if (code == 401 && UserUtils.isLogin()) {
            //Token过期
            throw TokenException()
        }
        // The 401 check above runs first, so token expiry takes precedence. Otherwise blank data
        // or the literal text null throws ApiException carrying msg, so {"code":0,"msg":"x"}
        // throws ApiException("x").
        if (data.isBlank() || data == "null") {
            throw ApiException(msg)
        }
        return data
    }
}
