// Stand-in for RxHttp's annotation processor output: one toXxx() per @Parser(name = "Xxx") class of the app (com.valtavia.charge.net).
package rxhttp

import com.valtavia.charge.net.BeanOrNullParser
import com.valtavia.charge.net.BeanParser
import com.valtavia.charge.net.MsgParser
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.net.SuccessParser
import rxhttp.wrapper.coroutines.Await

fun RxHttp.toMsg(): Await<String> = toParser(MsgParser())

fun RxHttp.toSuccess(): Await<Boolean> = toParser(SuccessParser())

inline fun <reified T> RxHttp.toNull(): Await<T> = toParser(object : NullParser<T>() {})

inline fun <reified T> RxHttp.toPage(): Await<PageBean<T>> = toParser(object : PageParser<T>() {})

inline fun <reified T> RxHttp.toResponse(): Await<T> = toParser(object : ResponseParser<T>() {})

inline fun <reified T> RxHttp.toBean(): Await<T> = toParser(object : BeanParser<T>() {})

inline fun <reified T> RxHttp.toBeanOrNull(): Await<T?> = toParser(object : BeanOrNullParser<T>() {})
