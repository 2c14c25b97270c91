// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app can be reached from here, so nothing is sent and no payment completes.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String?): IWXAPI = WXApi(context.applicationContext, appId)
}

private class WXApi(val context: Context, var appId: String?) : IWXAPI {
    override fun registerApp(appId: String?): Boolean {
        this.appId = appId
        return isWXAppInstalled()
    }

    override fun isWXAppInstalled() = runCatching { context.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess

    /** The request would go to the WeChat app, which this stand-in cannot reach: it is never sent. */
    override fun sendReq(req: BaseReq?) = false

    /** Only a WeChat app puts a response into the intent; none can come, so there is nothing to hand on. */
    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?) = false
}
