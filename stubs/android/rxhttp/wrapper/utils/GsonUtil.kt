// Stand-in for RxHttp: the Gson instance that parsers and callers share.
package rxhttp.wrapper.utils

import com.google.gson.Gson

object GsonUtil {
    val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
