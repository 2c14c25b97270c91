// Stand-in for RxHttp: the @Parser annotation its processor reads (see rxhttp/RxHttpParsers.kt).
package rxhttp.wrapper.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Parser(val name: String)
