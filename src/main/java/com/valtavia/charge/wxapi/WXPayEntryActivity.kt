/*
 * Receives WeChat payment callbacks. Each incoming Intent, including the launching one, is passed
 * to the SDK, which then calls onResp. Payment responses are posted on the wxPayResp bus channel
 * for listeners elsewhere, and the activity closes after any response.
 */
package com.valtavia.charge.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch Intent goes through the same handling as later ones delivered to onNewIntent.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(req: BaseReq) {}

    // 发送到微信请求的响应结果
    override fun onResp(resp: BaseResp) {
        if (resp is PayResp) {
            LiveEventBus.get("wxPayResp", PayResp::class.java).post(resp)

        }
        finish()
    }
}
