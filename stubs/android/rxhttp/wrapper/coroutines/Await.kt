// Stand-in for RxHttp: a request waiting to be sent, run by await().
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
