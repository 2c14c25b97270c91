// Stand-in for RxHttp's annotation processor output: the toXxx() the app calls, one per @Parser(name = "Xxx") class (com.valtavia.charge.net).
package rxhttp

import com.valtavia.charge.net.BeanOrNullParser
import com.valtavia.charge.net.BeanParser
import com.valtavia.charge.net.MsgParser
import com.valtavia.charge.net.SuccessParser
import rxhttp.wrapper.coroutines.Await

fun RxHttp.toMsg(): Await<String> = toParser(MsgParser())

fun RxHttp.toSuccess(): Await<Boolean> = toParser(SuccessParser())

inline fun <reified T> RxHttp.toBean(): Await<T> = toParser(object : BeanParser<T>() {})

inline fun <reified T> RxHttp.toBeanOrNull(): Await<T?> = toParser(object : BeanOrNullParser<T>() {})
