// Stand-in for RxHttp: thrown when the server answers with a non-2xx HTTP code.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class HttpStatusCodeException(response: Response) : IOException(response.message) {
    val statusCode: String = response.code.toString()
}
