package com.valtavia.charge.wxapi

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valtavia.charge.AppTest
import com.valtavia.charge.module.user.ui.activity.CreditActivity
import com.valtavia.charge.utils.WeChatManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WeChatJobTest : AppTest() {

    @Test
    fun payResultReachesTheRechargeScreenAndLoginResultsReachWeChatManager() {
        loginAs()
        val credit = launch<CreditActivity>().get()
        val seen = mutableListOf<Int>()
        LiveEventBus.get("wxPayResp", PayResp::class.java).observe(credit) { seen += it.errCode }
        // WeChat's SDK hands the result to the entry activity's handler after handleIntent.
        val pay = launch<WXPayEntryActivity>(intent(WXPayEntryActivity::class.java)).get()
        pay.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; extData = "recharge" })
        settle()
        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), seen)
        assertTrue(pay.isFinishing)

        val got = mutableListOf<String>()
        WeChatManager.loginCallback = object : WeChatManager.LoginCallback {
            override fun onSuccess(code: String) { got += "ok $code" }
            override fun onCancel() { got += "cancel" }
            override fun onError(message: String) { got += message }
        }
        val entry = launch<WXEntryActivity>(intent(WXEntryActivity::class.java)).get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c0de" })
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals(listOf("ok c0de", "授权被拒绝"), got)
        assertTrue(entry.isFinishing)
    }
}
