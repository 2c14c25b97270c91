package com.valtavia.charge.net

/**
 * The fields map to the server's envelope {code, msg, data}. data stays null when the server sends
 * none.
 */
class ApiBean<T>(
    var code: Int = -1,
    var msg: String = "未知错误",
    var data: T? = null
) {
    /**
     * Only code 200 counts as success. The -1 default does not.
     */
    fun isSuccess(): Boolean {
        return code == 200
    }
}
