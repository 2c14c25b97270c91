/*
 * Turns errors into short Chinese messages for the user, converts between dp and px, turns a
 * content or file Uri into a readable File, and wraps Gson parsing and a few number helpers. The
 * Uri path branches on API level: from Android Q it copies content into the external cache
 * directory itself, and below that it defers to UriUtils.
 */
package com.valtavia.charge.utils

import android.content.ContentResolver
import android.content.Context
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.OpenableColumns
import android.system.ErrnoException
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.net.toFile
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlin.random.Random
import org.json.JSONException
import rxhttp.wrapper.exception.HttpStatusCodeException

val Throwable.showMsg: String
    get() = when (this) {
        is HttpStatusCodeException -> {
            // The status code is a string, so a non-numeric value becomes null and falls to the
            // else branch; for example "404" yields the 404 text followed by "，错误码：404".
            val msg = when (statusCode.toIntOrNull()) {
                401 -> "文件未授权或证书错误"
                403 -> "服务器拒绝请求"
                404 -> "服务器找不到请求的文件"
                408 -> "请求超时，服务器未响应"
                500 -> "服务器内部错误，无法完成请求。"
                502 -> "服务器从上游服务器收到无效响应。"
                503 -> "服务器目前无法使用"
                504 -> "服务器从上游服务器获取数据超时"
                else -> message ?: "服务器错误"
            }
            "$msg，错误码：${statusCode}"
        }
        is ParseException -> "数据格式错误，请稍后重试"
        is JSONException -> "暂无数据"
        is JsonParseException -> "参数异常导致解析失败"
        is SSLHandshakeException -> "证书验证失败"
        is SocketTimeoutException -> "连接超时，请稍后重试"
        is TimeoutException -> "连接超时，服务器未在设定时间内回应，请稍后重试"
        is UnknownHostException -> "网络链接失败"
        is ErrnoException -> "网络不可访问"
        is ConnectException -> "远程服务器未响应"
        else -> message ?: "未知错误"
    }

/**
 * Int values go through the Float overloads, so both types share one ConvertUtils conversion.
 */
val Int.toPx: Int get() = this.toFloat().toPx
val Int.toDp: Int get() = this.toFloat().toDp
val Float.toPx: Int get() = ConvertUtils.dp2px(this)
val Float.toDp: Int get() = ConvertUtils.px2dp(this)

val Uri.file
    get() = uriToFile(Utils.getApp(), this)

/**
 * Q and later use the manual copy below, which relies on android.os.FileUtils.copy; earlier
 * versions use UriUtils.uri2File.
 */
fun uriToFile(context: Context, uri: Uri): File? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        uriToFileQ(context, uri)
    } else {
        UriUtils.uri2File(uri)
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
private fun uriToFileQ(context: Context, uri: Uri): File? = when {
    // A file Uri already names a real path, so it is returned without copying.
    uri.scheme == ContentResolver.SCHEME_FILE -> uri.toFile()
    uri.scheme == ContentResolver.SCHEME_CONTENT -> {
        val contentResolver = context.contentResolver

        val cursor = contentResolver.query(uri, null, null, null, null)

        // File(it).name strips any directory part of the display name, so "a/b/report.pdf" becomes
        // "report.pdf"; empty, "." and ".." names are rejected and trigger the generated name.
        var fileName: String? = cursor?.run {
            if (moveToFirst()) {
                val columnIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                getString(columnIndex)
            } else {
                null
            }
        }?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        cursor?.close()
        if (fileName == null) {
            val mimeType = contentResolver.getType(uri)
            // The generated name is current millis plus a random 0–9998 plus the MIME extension,
            // such as "<millis><random>.png" for image/png.
            fileName =
                System.currentTimeMillis().toString() + Random.nextInt(0, 9999) + "." + MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType)
        }

        // 复制到外部缓存目录
        contentResolver.openInputStream(uri)?.let { inputStream ->
            File(context.externalCacheDir!!.absolutePath + "/" + fileName).apply {
                val fos = FileOutputStream(this)
                FileUtils.copy(inputStream, fos)
                fos.close()
                inputStream.close()
            }
        }
    }
    else -> null
}


/**
 * The view with this id must be an ImageView, or the cast throws; returning the holder allows
 * chained calls.
 */
fun BaseViewHolder.load(id: Int, load: Any): BaseViewHolder {
    (getView<View>(id) as ImageView).load(load)
    return this
}

/**
 * The anonymous TypeToken subclass keeps generic arguments at runtime, so List<Foo> parses with
 * its element type.
 */
inline fun <reified T> String.fromJson(): T =
    GsonUtils.fromJson(this, object : TypeToken<T>() {}.type)


/**
 * Use this overload when the Type is only known at runtime.
 */
fun <T> String.fromJson(type: Type): T {
    return GsonUtils.fromJson(this, type)
}

/**
 * A null result from Gson becomes an empty string, so callers always get a String.
 */
fun Any.toJson(): String = GsonUtils.toJson(this) ?: ""

/**
 * Unparsable text gives 0.0: "abc" → 0.0, "3.5" → 3.5.
 */
fun String.toDoubleorZero() = this.toDoubleOrNull() ?: 0.0

/**
 * Tests the lowest bit, which also works for negatives: -3 and 1 = 1, so it is odd.
 */
fun Int.isEven(): Boolean = (this and 1) == 0
