/*
 * Logs each HTTP request and its response to the Android log when showResponse is set, and
 * otherwise passes calls straight through. intercept runs logRequest, proceeds with the chain,
 * then hands the response to logResponse, which rebuilds the response with a fresh body when it
 * had to read a text body for the log. The two log methods share startTime: logRequest stamps it
 * and logResponse subtracts it to print the elapsed time through formatTime. Both build one text
 * block with device, header and parameter details and pass it to log, which splits long text into
 * chunks.
 */
package com.valtavia.charge.net

import android.os.Build
import android.util.Log
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class LoggerInterceptor @JvmOverloads constructor(
    private val showResponse: Boolean,
    private val tag: String = "OkHttp3"
) : Interceptor {

    /**
     * Set in logRequest and read in logResponse, so the elapsed time runs from just before the
     * call proceeds until its response is logged, on the same interceptor instance.
     */
    var startTime = 0L

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //未开启日志时直接放行
        if (!showResponse) {
            // With logging off, neither the request body nor the response body is read, and the
            // response passed on is the one the chain gave.
            return chain.proceed(request)
        }
        logRequest(request)
        val response = chain.proceed(request)
        // The response returned by logResponse must be passed on, not the chain's, because
        // logResponse may have read the original body.
        return logResponse(response)
    }

    //请求日志拦截
    @Throws(IOException::class)
    private fun logRequest(request: Request) {
        val requestBody = request.body
        // Null for a request without a body, such as a plain GET.
        val contentType = requestBody?.contentType()
        val method = request.method
        startTime = System.currentTimeMillis()
        val builder = StringBuilder()
        builder.append(" \n")
            .append("------------------------------------------Request.log start----------------------------------------\n")
        // Decoding turns percent escapes back into readable text for the log only, e.g. %20 into a
        // space; the request itself is unchanged.
        builder.append("url：" + URLDecoder.decode(request.url.toString(), "UTF-8") + "\n")
            .append("method：$method\n")
            .append("host：" + request.url.host + "\n")
            .append("path：" + request.url.encodedPath + "\n")
            .append("contentType : $contentType \n")
            .append("date：" + getDate() + "\n")
            .append("product：" + getProduct() + "\n")
        val headers = request.headers
        if (headers.size > 0) {
            val headerList = mutableListOf<String>()
            headers.run {
                // Cookie headers get a line of their own, and any name containing "Cookie"
                // matches, case-sensitively; get(name) gives the last value for a name, so a
                // repeated header shows only once.
                names().forEach { name ->
                    if (name.contains("Cookie")) {
                        builder.append("cookie:[${get(name)}]\n")
                    } else {
                        headerList.add("$name = ${get(name)}")
                    }
                }
            }
            builder.append("headers：" + headerList.joinToString(" , ", "[", "]") + "\n")
        }
        //请求参数
        if (method == "GET") {
            // For GET, parameters come only from the query string; a query "a=1&b=2" logs as "[a=1
            // , b=2]".
            val encodedQuery = request.url.encodedQuery
            if (!encodedQuery.isNullOrBlank()) {
                val query = URLDecoder.decode(encodedQuery, "utf-8")
                builder.append("params：" + query.split("&").joinToString(" , ", "[", "]") + "\n")
            }
        } else {
            if (requestBody != null) {
                if (requestBody is FormBody) {
                    // A map keeps one entry per name, so a repeated form field logs only its last
                    // value; the output looks like {a=1, b=2}.
                    val params = mutableMapOf<String?, String?>()
                    for (i in 0 until requestBody.size) {
                        params[requestBody.name(i)] = requestBody.value(i)
                    }
                    builder.append("params：" + params + "\n")
                } else if (requestBody is MultipartBody) {
                    val params = mutableMapOf<String?, String?>()
                    val files = mutableMapOf<String?, String?>()
                    for (part in requestBody.parts) {
                        val body = part.body
                        val head = part.headers
                        if (head != null) {
                            // The first header of each part is read as its disposition:
                            // 'form-data; name="age"' becomes "form-data;name=age" and splits into
                            // two pieces, while a part with a filename splits into three.
                            val value = head.value(0).replace(" ", "").replace("\"", "").split(";")
                            if (value.size == 2) {
                                val keys = value[1].split("=")
                                // 小于1K才打印内容
                                if (keys.size > 1 && body.contentLength() < 1024) {
                                    val key = keys[1]
                                    val buffer = Buffer()
                                    body.writeTo(buffer)
                                    val value = buffer.readUtf8()
                                    params[key] = value
                                }
                            } else if (value.size == 3) {
                                // E.g. "form-data;name=avatar;filename=a.jpg" stores
                                // files["avatar"] = "a.jpg"; a piece without "=" leaves that key
                                // or file name empty.
                                val keys = value[1].split("=")
                                val key = if (keys.size > 1) keys[1] else ""
                                val fileNames = value[2].split("=")
                                val fileName = if (fileNames.size > 1) fileNames[1] else ""
                                files[key] = fileName
                            }
                        }
                    }
                    if (params.isNotEmpty()) {
                        builder.append("params：" + params + "\n")
                    }
                    if (files.isNotEmpty()) {
                        // Only file names are logged, never file contents.
                        builder.append("fils：" + files + "\n")
                    }
                } else {
                    // Any other body is printed only for a text media type: a json subtype is
                    // labelled jsonParams, other text is labelled params, and a blank body adds
                    // nothing.
                    if (requestBody.contentType()?.isText() == true) {
                        // writeTo copies the body's bytes into a new Buffer, which is then decoded
                        // as UTF-8.
                        val content = Buffer().apply { requestBody.writeTo(this) }.readUtf8()
                        if (!content.isNullOrBlank()) {
                            val subtype = requestBody.contentType()?.subtype
                            if (subtype == "json") {
                                builder.append("jsonParams:$content\n")
                            } else {
                                builder.append("params:$content\n")
                            }
                        }
                    }
                }
            }
        }
        builder.append("------------------------------------------Request.log end----------------------------------------\n ")
        // The whole block goes out through a single log call, which splits it if it is longer than
        // 3072 characters.
        log(builder.toString())
    }

    //响应日志拦截
    @Throws(IOException::class)
    private fun logResponse(response: Response): Response {
        val builder = StringBuilder()
        builder.append(" \n")
            .append("------------------------------------------Response.log start----------------------------------------\n")
        // clone is built from the same response and is used only to read the request, the status
        // line and the body for the log.
        val clone = response.newBuilder().build()
        val request = clone.request
        val method = request.method
        val requestBody = request.body
        builder.append("url：" + URLDecoder.decode(request.url.toString(), "UTF-8") + "\n")
            .append("method：${method} \n")
            .append("耗时：" + formatTime(System.currentTimeMillis() - startTime) + "\n")
            .append("date：" + getDate() + " \n")
            .append("product：" + getProduct() + " \n")
            .append("code：" + clone.code + " \n")
            .append("protocol：" + clone.protocol + "\n")
            .append("message：" + clone.message + "\n")
        // This is the content type of the request body, not the response's, and only the POST
        // branch uses it.
        val mediaType = requestBody?.contentType()
        val headers = request.headers
        // Unlike the request log, each non-cookie header gets a line of its own here.
        if (headers.size > 0) {
            headers.run {
                names().forEach { name ->
                    if (name.contains("Cookie")) {
                        builder.append("cookie:[${get(name)}]\n")
                    } else {
                        builder.append("header：${name}=${get(name)}\n")
                    }
                }
            }
        }
        //请求参数
        if (method == "POST") {
            if (requestBody is FormBody) {
                val params = mutableMapOf<String?, String?>()
                for (i in 0 until requestBody.size) {
                    params[requestBody.name(i)] = requestBody.value(i)
                }
                builder.append("params：" + params + "\n")
            } else if (requestBody is MultipartBody) {
                val params = mutableMapOf<String?, String?>()
                val files = mutableMapOf<String?, String?>()
                for (part in requestBody.parts) {
                    val body = part.body
                    val head = part.headers
                    if (head != null) {
                        val value = head.value(0).replace(" ", "").replace("\"", "").split(";")
                        // Parts follow the same rules as in logRequest: a named field under 1024
                        // bytes, or of unknown length, is printed, and a part with a filename logs
                        // only the name of the file.
                        if (value.size == 2) {
                            val keys = value[1].split("=")
                            // 小于1K才打印内容
                            if (keys.size > 1 && body.contentLength() < 1024) {
                                val key = keys[1]
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                val value = buffer.readUtf8()
                                params[key] = value
                            }
                        } else if (value.size == 3) {
                            val keys = value[1].split("=")
                            val key = if (keys.size > 1) keys[1] else ""
                            val fileNames = value[2].split("=")
                            val fileName = if (fileNames.size > 1) fileNames[1] else ""
                            files[key] = fileName
                        }
                    }
                }
                if (params.isNotEmpty()) {
                    builder.append("params：" + params + "\n")
                }
                if (files.isNotEmpty()) {
                    builder.append("fils：" + files + "\n")
                }
            } else {
                if (requestBody != null && mediaType != null && mediaType.isText()) {
                    val content = Buffer().apply { requestBody.writeTo(this) }.readUtf8()
                    if (!content.isNullOrBlank()) {
                        val subtype = requestBody.contentType()?.subtype
                        if (subtype == "json") {
                            builder.append("jsonParams:$content\n")
                        } else {
                            builder.append("params:$content\n")
                        }
                    }
                }
            }
        } else if (method == "GET") {
            val encodedQuery = request.url.encodedQuery
            if (!encodedQuery.isNullOrBlank()) {
                val query = URLDecoder.decode(encodedQuery, "utf-8")
                builder.append("params：" + query.split("&").joinToString(" , ", "[", "]") + "\n")
            }
        }
        val oldBody = clone.body
        var newBody: ResponseBody? = null
        oldBody?.let {
            val contentType = it.contentType()
            builder.append("contentType : $contentType \n")
            builder.append("contentLength : ${it.contentLength()} \n")
            // When the body has no content type, or a type that is not text, it is passed on
            // unread.
            if (contentType == null) {
                newBody = oldBody
            } else if (contentType.isText()) {
                // string() reads the whole body into memory and closes it, so the original body
                // can no longer be read; a new body built from the same text and content type
                // takes its place.
                val content = it.string()
                builder.append("content：$content")
                newBody = content.toResponseBody(contentType)
            } else {
                newBody = oldBody
            }
        }

        builder.append("\n-----------------------------------------Response.log end-----------------------------------------\n ")
        log(builder.toString())
        // The returned response is built from the original with the chosen body; when there was no
        // body, newBody stays null.
        return response.newBuilder().body(newBody).build()
    }

    /**
     * Formats a millisecond count in the largest unit it needs: 450 gives "450毫秒", 65432 gives
     * "01:05.432" and 3723004 gives "01:02:03.004". Hours wrap at 24, so 25 hours prints as 01.
     */
    fun formatTime(time: Long): String {
        val ms = time % 1000
        val sec = time / 1000 % 60
        val minute = time / (60 * 1000) % 60
        val hour = time / (60 * 60 * 1000) % 24

        return when {
            time < 1000L -> {
                String.format(Locale.getDefault(), "%d毫秒", ms)
            }
            time < 60 * 1000L -> {
                String.format(Locale.getDefault(), "%02d.%03d秒", sec, ms)
            }
            time < 60 * 60 * 1000L -> {
                String.format(Locale.getDefault(), "%02d:%02d.%03d", minute, sec, ms)
            }
            else -> {
                String.format(Locale.getDefault(), "%02d:%02d:%02d.%03d", hour, minute, sec, ms)
            }
        }
    }
    //是否是支持显示的文本类型
    private fun MediaType.isText(): Boolean {
        return type == "text" || subtype in arrayOf("json", "xml", "html", "webviewhtml")
    }

    //日志打印
    fun log(content: String) {
        if (!showResponse) {
            return
        }
        if (content.isEmpty()) {
            return
        }
        // Text of up to 3072 characters goes out in one Log.e call. Longer text is cut into
        // 3072-character pieces, each full piece followed by a separator line, so 7000 characters
        // log as 3072, 3072 and 856.
        if (content.length <= 3072) { //超过3072字符时分段打印
            Log.e(tag, content)
        } else {
            var temp = content
            while (temp.length > 3 * 1024) {
                val subContent = temp.substring(0, 3 * 1024)
                temp = temp.substring(3 * 1024)
                Log.e(tag, subContent)
                Log.e(tag, "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++")
            }
            Log.e(tag, temp)
        }
    }


    private fun getProduct(): String {
        // Joins the OS release string, the manufacturer and the model into one line for both log
        // blocks.
        return "系统=${getSdkVersionName()} ,厂商=${getFacturer()} ,手机型号=${getModel()}"
    }

    private fun getSdkVersionName(): String {
        return "android${Build.VERSION.RELEASE}"
    }

    private fun getFacturer(): String {
        return Build.MANUFACTURER
    }

    private fun getModel(): String {
        val model = Build.MODEL
        return model?.let {
            // Removes all whitespace from the model name, so "A 12" becomes "A12"; a null model
            // gives an empty string.
            model.trim().replace(Regex("\\s*"), "")
        } ?: ""
    }

    private fun getDate(): String {
        // Creates a new formatter on each call and prints the local date and time in the default
        // locale.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
    }

}
