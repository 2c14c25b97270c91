/*
 * One global slot for the WeChat login result callback. Assigning a new callback replaces the old
 * one.
 */
package com.valtavia.charge.utils

/**
 * 微信登录结果，由 WXEntryActivity 回调
 */
object WeChatManager {
    var loginCallback: LoginCallback? = null

    interface LoginCallback {
        fun onSuccess(code: String)
        fun onCancel()
        fun onError(message: String)
    }
}
