/*
 * Parses a response body as JSON into a CityCode wrapper around the requested type. The body is
 * read once as text. Its top-level status must equal the string "1", or APICityException is thrown
 * before any Gson conversion.
 */
package com.valtavia.charge.net

import com.valtavia.charge.bean.CityCode
import com.google.gson.Gson
import okhttp3.Response
import org.json.JSONObject
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.AbstractParser
import java.io.IOException
import java.lang.reflect.Type

/**
 * 获取城市编码解析
 */
open class ApiCodeParse<T> : AbstractParser<T> {
    /**
     * 供子类使用的构造方法
     */
    protected constructor() : super()

    constructor(type: Type) : super(type)

    private val gson = Gson()

    @Throws(IOException::class)
    override fun onParse(response: Response): T {

        val dataResult: String = response.body?.string() ?: ""

        val jsonObject = JSONObject(dataResult)

        // An empty body already fails at JSONObject, and getString throws JSONException when
        // status is absent.
        val cityStatus = jsonObject.getString("status")

        // This builds CityCode<mType>, so Gson fills the generic field with the requested type.
        val type = ParameterizedTypeImpl[CityCode::class.java, mType]

        if ("1" != cityStatus) {

            throw APICityException()

        }

        return gson.fromJson(dataResult, type)

    }
}
