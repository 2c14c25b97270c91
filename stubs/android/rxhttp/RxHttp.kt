// Stand-in for RxHttp: the request builder its processor generates (get / postJson / postForm) and the calls that send it through OkHttp.
package rxhttp

import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.GsonUtil
import kotlinx.coroutines.async as scopeAsync

class RxHttp private constructor(private val method: String, path: String) {
    /** Absolute URLs are kept; a relative path is appended to the base URL. */
    val url: String = if (path.startsWith("http://") || path.startsWith("https://")) path else baseUrl + path
    private val params = LinkedHashMap<String, Any?>()
    private val files = mutableListOf<Pair<String, File>>()
    private val headers = Headers.Builder()
    private var assemblyEnabled = true

    fun add(key: String, value: Any?) = apply { params[key] = value }

    fun addAll(map: Map<String, *>) = apply { params.putAll(map) }

    /** A JSON object whose members become params. */
    fun addAll(json: String) = apply { JsonParser.parseString(json).asJsonObject.entrySet().forEach { params[it.key] = it.value } }

    fun addFile(key: String, file: File) = apply { files += key to file }

    fun addFile(key: String, fileList: List<File>) = apply { fileList.forEach { addFile(key, it) } }

    fun addHeader(key: String, value: String) = apply { headers.add(key, value) }

    /** false skips the hook given to setOnParamAssembly (global params / token). */
    fun setAssemblyEnabled(enabled: Boolean) = apply { assemblyEnabled = enabled }

    internal fun newCall(): Call {
        if (assemblyEnabled) onParamAssembly?.invoke(this)
        val builder = Request.Builder().headers(headers.build())
        when (method) {
            GET -> builder.url(url.toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v?.toString()) } }.build())
            JSON -> builder.url(url).post(GsonUtil.toJson(params).toRequestBody(JSON_TYPE.toMediaType()))
            else -> builder.url(url).post(MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> addFormDataPart(k, "$v") }
                files.forEach { (k, f) ->
                    val type = URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream"
                    addFormDataPart(k, f.name, f.asRequestBody(type.toMediaType()))
                }
            }.build())
        }
        return client.newCall(builder.build())
    }

    companion object {
        private const val GET = "GET"
        private const val JSON = "JSON"
        private const val FORM = "FORM"
        private const val JSON_TYPE = "application/json; charset=utf-8"
        private var baseUrl = ""
        private lateinit var client: OkHttpClient
        private var onParamAssembly: ((RxHttp) -> Unit)? = null

        /** baseUrl ends with "/"; relative paths carry no leading slash. */
        fun init(baseUrl: String, client: OkHttpClient = OkHttpClient()) {
            this.baseUrl = baseUrl
            this.client = client
        }

        /** Runs on every request whose assembly is enabled, just before it is sent. */
        fun setOnParamAssembly(hook: (RxHttp) -> Unit) {
            onParamAssembly = hook
        }

        /** formatArgs fill the url's placeholders (String.format), e.g. "api/order/%d". */
        fun get(url: String, vararg formatArgs: Any?) = RxHttp(GET, format(url, formatArgs))

        fun postJson(url: String, vararg formatArgs: Any?) = RxHttp(JSON, format(url, formatArgs))

        fun postForm(url: String, vararg formatArgs: Any?) = RxHttp(FORM, format(url, formatArgs))

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)
    }
}

/** Sends the request; a non-2xx answer throws HttpStatusCodeException, otherwise block reads the response. */
internal suspend fun <T> RxHttp.execute(block: (Response) -> T): T = suspendCancellableCoroutine { c ->
    val call = newCall()
    c.invokeOnCancellation { call.cancel() }
    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = c.resumeWith(Result.failure(e))

        override fun onResponse(call: Call, response: Response) = c.resumeWith(runCatching {
            response.use {
                if (!it.isSuccessful) throw HttpStatusCodeException(it)
                block(it)
            }
        })
    })
}

fun <T> RxHttp.toParser(parser: AbstractParser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = execute { parser.onParse(it) }
}

fun <T> Await<T>.async(scope: CoroutineScope): Deferred<T> = scope.scopeAsync { await() }

/** Saves the body to path ("%s" in it becomes the URL's file name) and answers the saved file's path. */
fun RxHttp.toDownload(path: String): Await<String> = object : Await<String> {
    override suspend fun await(): String = execute { save(it, path) {} }
}

/** Like toDownload, emitting the percentage as it goes; the last item carries the saved path as result. */
fun RxHttp.toDownloadFlow(path: String): Flow<ProgressT<String>> = channelFlow {
    val saved = execute { save(it, path) { p -> trySend(ProgressT(p)) } }
    send(ProgressT(100, saved))
}

private fun save(response: Response, path: String, onProgress: (Int) -> Unit): String {
    val file = File(path.replace("%s", response.request.url.pathSegments.last()))
    val body = response.body!!
    val total = body.contentLength()
    var done = 0L
    var last = -1
    body.byteStream().use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                output.write(buffer, 0, n)
                done += n
                val p = if (total > 0) (done * 100 / total).toInt() else 0
                if (p != last) {
                    last = p
                    onProgress(p)
                }
            }
        }
    }
    return file.absolutePath
}
