// Stand-in for the app's backend server (and the AMap web services it asks): a small HTTP server on 127.0.0.1.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ApiFail(val msg: String, val code: Int = 500) : RuntimeException(msg)
class Reply(val status: Int, val type: String, val bytes: ByteArray)
class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray)
class Route(val regex: Regex, val auth: Boolean, val handler: Call.() -> Reply)

/** One request: its parameters (JSON body or query), the ids from the path and the user of its token. */
class Call(val server: BackendServer, val ex: HttpExchange, val ids: List<Int>, val user: User?) {
    val st get() = server.state
    val id get() = ids[0]
    val me: User get() = user ?: throw ApiFail("请先登录", 401)
    val query: Map<String, String> by lazy {
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    private val contentType get() = ex.requestHeaders.getFirst("Content-Type") ?: ""
    val json: JsonObject by lazy {
        if (contentType.contains("json") && body.isNotEmpty()) JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject else JsonObject()
    }

    fun str(n: String): String {
        val e = json.get(n)
        return when {
            e == null || e.isJsonNull -> query[n] ?: ""
            e.isJsonPrimitive -> e.asString
            else -> e.toString()
        }
    }
    fun int(n: String) = str(n).trim().toDoubleOrNull()?.toInt() ?: 0
    fun dbl(n: String) = str(n).trim().toDoubleOrNull() ?: 0.0
    fun ints(n: String) = str(n).split(',').mapNotNull { it.trim().toIntOrNull() }

    /** The parts of a multipart/form-data body. */
    fun parts(): List<Part> {
        val boundary = "--" + contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
        val iso = Charsets.ISO_8859_1
        return String(body, iso).split(boundary).drop(1).filter { !it.startsWith("--") }.mapNotNull { seg ->
            val p = seg.removePrefix("\r\n")
            val headEnd = p.indexOf("\r\n\r\n")
            if (headEnd < 0) return@mapNotNull null
            val head = p.substring(0, headEnd).lines()
            val disp = head.find { it.startsWith("content-disposition", true) } ?: ""
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1) ?: ""
            val file = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)?.let { String(it.toByteArray(iso), Charsets.UTF_8) }
            val type = head.find { it.startsWith("content-type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
            Part(name, file, type, p.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(iso))
        }
    }

    fun ok(data: Any? = null, msg: String = "操作成功") = server.json(mapOf("code" to 200, "msg" to msg, "data" to data))
    fun page(all: List<Any?>, msg: String = "查询成功"): Reply {
        val n = int("pageNum").coerceAtLeast(1)
        val size = int("pageSize").let { if (it <= 0) 10 else it }
        val from = ((n - 1).toLong() * size).coerceAtMost(all.size.toLong()).toInt()
        val rows = all.subList(from, minOf(all.size.toLong(), from.toLong() + size).toInt())
        return server.json(mapOf("code" to 200, "msg" to msg, "limit" to size, "page" to n, "total" to all.size, "rows" to rows))
    }
    fun fail(msg: String): Nothing = throw ApiFail(msg)

    /** Seeded paths ("img/x.png") and uploaded names ("up12.jpg", "/files/up12.jpg") as URLs on this server. */
    fun url(p: String): String = when {
        p.isBlank() || p.startsWith("http") -> p
        p.trimStart('/').contains('/') -> server.baseUrl + p.trimStart('/')
        else -> server.baseUrl + "files/" + p
    }
    fun time(ms: Long = st.now()): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
    fun millis(t: String): Long = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).time }.getOrDefault(0L)
    fun no(prefix: String, id: Int) = prefix + SimpleDateFormat("yyyyMMddHHmmss").format(Date(st.now())) + id
}

fun r2(d: Double) = Math.round(d * 100) / 100.0

/** Kilometres between two points, or -1.0 when the first point is unknown (0,0). */
fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    if (lat1 == 0.0 && lon1 == 0.0) return -1.0
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).let { it * it } + cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).let { it * it }
    return r2(2 * 6371.0 * asin(sqrt(a)))
}

fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

/** A PNG of the given text, drawn headless; noise adds the lines of a captcha. */
fun png(text: String, w: Int, h: Int, noise: Boolean): ByteArray {
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    val g = img.createGraphics()
    val rnd = java.util.Random(text.hashCode().toLong() + if (noise) System.nanoTime() else 0)
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    g.color = if (noise) Color(235, 240, 245) else Color(Color.HSBtoRGB(rnd.nextFloat(), 0.35f, 0.9f))
    g.fillRect(0, 0, w, h)
    g.font = Font(Font.SANS_SERIF, Font.BOLD, (h * 0.55).toInt())
    val step = (w - 10) / maxOf(text.length, 1)
    text.forEachIndexed { i, c ->
        g.color = Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120))
        g.drawString(c.toString(), 5 + i * step + (if (noise) rnd.nextInt(5) else 0), (h * 0.7).toInt() + (if (noise) rnd.nextInt(5) - 2 else 0))
    }
    if (noise) repeat(6) {
        g.color = Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200))
        g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h))
    }
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

fun contentTypeOf(name: String) = when (name.substringAfterLast('.', "").lowercase()) {
    "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
    "apk" -> "application/vnd.android.package-archive"; "html" -> "text/html; charset=utf-8"; "txt" -> "text/plain; charset=utf-8"
    else -> "application/octet-stream"
}

class BackendServer private constructor(initial: BackendState, port: Int) {
    /** The live state; reset() puts the seed back, keeping the tokens given out (tests start each case from it). */
    var state: BackendState = initial
        private set
    val gson = GsonBuilder().disableHtmlEscaping().create()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pool: ExecutorService = Executors.newFixedThreadPool(4)
    private val routes = mutableListOf<Route>()
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        System.setProperty("java.awt.headless", "true")
        userRoutes(); mallRoutes(); orderRoutes(); chargeRoutes(); webRoutes()
        http.createContext("/") { handle(it) }
        http.executor = pool
        http.start()
    }

    fun reset() {
        state = loadState().also { it.tokens = state.tokens }
    }

    /** A call that works without a token (it may still use one). "{}" stands for an integer id in the path. */
    fun open(pattern: String, handler: Call.() -> Reply) { routes += Route(path(pattern), false, handler) }
    /** A call the app sends with its token: 401 without a valid one. */
    fun auth(pattern: String, handler: Call.() -> Reply) { routes += Route(path(pattern), true, handler) }
    private fun raw(regex: String, handler: Call.() -> Reply) { routes += Route(Regex(regex), false, handler) }
    private fun path(p: String) = Regex(Regex.escape(p).replace("{}", "\\E(-?\\d+)\\Q"))

    fun json(o: Any?) = Reply(200, "application/json; charset=utf-8", gson.toJson(o).toByteArray())
    private fun envelope(code: Int, msg: String) = json(mapOf("code" to code, "msg" to msg))

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path.trimStart('/')
            val route = routes.firstOrNull { it.regex.matches(path) }
            if (route == null) Reply(404, "application/json; charset=utf-8", gson.toJson(mapOf("code" to 404, "msg" to "接口不存在: $path")).toByteArray())
            else synchronized(state) {
                val ids = route.regex.matchEntire(path)!!.groupValues.drop(1).map { it.toInt() }
                val token = ex.requestHeaders.getFirst(TOKEN_HEADER)?.removePrefix("Bearer ")?.trim()
                val user = state.user(token)
                state.tick()
                if (path in state.failing) Reply(503, "text/plain; charset=utf-8", "服务器繁忙".toByteArray())
                else if (route.auth && user == null) envelope(401, "登录已失效，请重新登录") else route.handler(Call(this, ex, ids, user))
            }
        } catch (e: ApiFail) {
            envelope(e.code, e.msg)
        } catch (e: Exception) {
            envelope(500, "服务器错误: $e")
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    /** Captcha image, generated images, stored files, the web pages and the AMap web-service stand-ins. */
    private fun webRoutes() {
        open("api/captcha") {
            val uuid = query["uuid"] ?: fail("缺少uuid")
            val chars = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"
            val code = (1..4).map { chars[(Math.random() * chars.length).toInt()] }.joinToString("")
            st.captchas[uuid] = code
            Reply(200, "image/png", png(code, 120, 44, true))
        }
        raw("img/[^/]+") { Reply(200, "image/png", png(ex.requestURI.path.substringAfterLast('/').substringBeforeLast('.'), 240, 240, false)) }
        raw("files/[^/]+") {
            val f = st.uploads[ex.requestURI.path.substringAfterLast('/')] ?: throw ApiFail("文件不存在", 404)
            Reply(200, f.contentType, f.bytes)
        }
        open("pile/goods/{}.html") {
            val g = st.goods.find { it.goodsId == id } ?: throw ApiFail("商品不存在", 404)
            html(g.goodsName, "<p>${g.goodsDesc}</p>" + g.pics.joinToString("") { "<img src=\"${url(it)}\" width=\"100%\"/>" })
        }
        raw("pile/[A-Za-z]+\\.html") {
            val name = ex.requestURI.path.substringAfterLast('/').removeSuffix(".html")
            val p = st.pages.find { it.name == name } ?: throw ApiFail("页面不存在", 404)
            html(p.title, p.body)
        }
        // Any key or subdistrict parameter is ignored and no district gets a center point, while
        // AMap's district service rejects calls without a valid key and gives each district a
        // center coordinate.
        open("v3/config/district") {
            val k = query["keywords"] ?: ""
            val found = st.districts.filter { it.adcode == k || it.name == k }
            json(mapOf("status" to "1", "info" to "OK", "infocode" to "10000", "count" to found.size.toString(), "districts" to found.map { d ->
                mapOf("citycode" to d.citycode, "adcode" to d.adcode, "name" to d.name, "level" to "district",
                    "districts" to d.towns.map { mapOf("citycode" to d.citycode, "adcode" to d.adcode, "name" to it, "level" to "street") })
            }))
        }
        open("amap/place") {
            val k = query["keywords"] ?: ""
            val city = query["city"] ?: ""
            json(mapOf("pois" to st.places.filter {
                (it.title.contains(k) || it.snippet.contains(k) || it.adName.contains(k)) &&
                    (city.isBlank() || it.adcode == city || it.cityName.contains(city) || city.contains(it.cityName) || it.adName.contains(city))
            }))
        }
        open("amap/geocode") {
            val a = query["address"] ?: ""
            val hits = st.places.filter { p ->
                val full = p.provinceName + p.cityName + p.adName + p.snippet
                a.isNotBlank() && (full.contains(a) || a.contains(p.title) || a.contains(p.snippet) || (p.title + p.snippet).contains(a))
            }
            json(mapOf("geocodes" to hits.map { mapOf("lat" to it.lat, "lon" to it.lon, "formatAddress" to it.provinceName + it.cityName + it.adName + it.snippet) }))
        }
    }

    private fun html(title: String, body: String) = Reply(200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head><body><h3>$title</h3>$body</body></html>".toByteArray())

    /** The pay parameters of a pre-order: an Alipay order string (channel 1) or a WxPayBean JSON (channel 2). Nothing ever pays them. */
    fun payParams(kind: String, orderId: Int, user: User, channel: Int, amount: Double, subject: String): String {
        val s = state.settings
        val ts = (state.now() / 1000).toString()
        val nonce = md5("$kind$orderId$ts${Math.random()}").take(16)
        val payload = when (channel) {
            1 -> {
                val biz = gson.toJson(mapOf("out_trade_no" to "$kind$orderId", "total_amount" to "%.2f".format(amount), "subject" to subject, "product_code" to "QUICK_MSECURITY_PAY"))
                val p = sortedMapOf("app_id" to s.alipayAppId, "biz_content" to biz, "charset" to "utf-8", "method" to "alipay.trade.app.pay",
                    "sign_type" to "RSA2", "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(state.now())), "version" to "1.0")
                val content = p.entries.joinToString("&") { "${it.key}=${it.value}" }
                // This sign is a bare SHA-256 digest of the sorted string, unlike Alipay's RSA2
                // scheme, which signs that string with the app's RSA private key.
                val sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content.toByteArray()))
                (p + ("sign" to sign)).entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
            }
            2 -> {
                // The prepay id is made here from an MD5, whereas WeChat Pay issues prepay ids
                // from its unified-order call.
                val p = sortedMapOf("appid" to s.wxAppId, "noncestr" to nonce, "package" to "Sign=WXPay", "partnerid" to s.wxPartnerId,
                    "prepayid" to "wx" + md5("$kind$orderId$nonce").take(28).lowercase(), "timestamp" to ts)
                // The appended key is the partner id, while WeChat Pay's MD5 sign appends the
                // merchant's API key.
                val sign = md5(p.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + s.wxPartnerId)
                gson.toJson(p + mapOf("sign" to sign, "signType" to "MD5"))
            }
            else -> throw ApiFail("不支持的支付方式")
        }
        state.payRequests += PayRequest(kind, orderId, user.userId, channel, amount, payload)
        return payload
    }

    companion object {
        /** The header that carries the token from api/login. */
        const val TOKEN_HEADER = "Authorization"

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer = BackendServer(loadState(), port)

        /** Reads stubs/backend/seed.json under the working directory. */
        @JvmStatic
        fun loadState(): BackendState {
            val file = File("stubs/backend/seed.json")
            val st = GsonBuilder().create().fromJson(file.readText(Charsets.UTF_8), BackendState::class.java)
            st.files.forEach { f -> st.uploads[f.name] = Upload(f.name, contentTypeOf(f.name), ByteArray(f.size) { (it * 31 + f.name.length).toByte() }) }
            return st
        }
    }
}
