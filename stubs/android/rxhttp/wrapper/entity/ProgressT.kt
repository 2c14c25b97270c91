// Stand-in for RxHttp: one step of a download flow; result is the file path, set on the last step only.
package rxhttp.wrapper.entity

class ProgressT<T>(val progress: Int, val result: T? = null)
