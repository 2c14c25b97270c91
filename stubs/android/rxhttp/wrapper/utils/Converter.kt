// Stand-in for RxHttp: reads a response body as JSON of the given type.
package rxhttp.wrapper.utils

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response

object Converter {
    @Throws(IOException::class)
    fun <T> convert(response: Response, type: Type): T = GsonUtil.gson.fromJson(response.body?.string(), type)
}

@Throws(IOException::class)
fun <T> Response.convert(type: Type): T = Converter.convert(this, type)
