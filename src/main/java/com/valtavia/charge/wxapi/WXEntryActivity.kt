/*
 * Receives WeChat SDK results sent to this activity and forwards login authorization outcomes to
 * the shared WeChatManager.loginCallback. Every incoming intent goes to the SDK's handleIntent,
 * which calls back onReq or onResp here. Only SendAuth responses reach the login handler; requests
 * and other responses just close the activity. If no callback is set, the result is dropped, but
 * the activity still finishes.
 */
package com.valtavia.charge.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.valtavia.charge.utils.WeChatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录回调 Activity
 * 用于接收微信授权登录结果
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    
    // 初始化 API
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }
    
    /**
     * Routing through onNewIntent makes a fresh launch and a reused instance handle their intents
     * the same way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 处理微信回调
        onNewIntent(intent)
    }
    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        api.handleIntent(intent, this)
    }
    
    /**
     * 微信请求回调
     */
    override fun onReq(req: BaseReq?) {
        // 不需要处理请求，直接关闭
        finish()
    }
    
    /**
     * 微信响应回调
     */
    override fun onResp(resp: BaseResp?) {
        when (resp) {
            is SendAuth.Resp -> {
                // 登录授权回调
                handleLoginResponse(resp)
            }
            else -> {
                finish()
            }
        }
    }
    
    /**
     * 处理登录授权响应
     */
    private fun handleLoginResponse(authResp: SendAuth.Resp) {
        when (authResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 授权成功，获取 code
                val code = authResp.code ?: ""
                // A null code is passed on as an empty string, so onSuccess never receives null.
                WeChatManager.loginCallback?.onSuccess(code)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消
                WeChatManager.loginCallback?.onCancel()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // 授权被拒绝
                WeChatManager.loginCallback?.onError("授权被拒绝")
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                // 发送失败
                WeChatManager.loginCallback?.onError("发送失败")
            }
            else -> {
                // 其他错误
                WeChatManager.loginCallback?.onError("登录失败: ${authResp.errCode}")
            }
        }
        // Runs after every branch, so the activity closes whether or not a callback was
        // registered.
        finish()
    }
}
