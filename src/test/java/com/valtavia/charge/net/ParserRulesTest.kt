/*
 * Checks how the app's response parsers handle token and envelope cases against the stub backend,
 * calling RxHttp directly and blocking on each await. Logged-in calls with assembly enabled
 * succeed, while the same calls with assembly disabled get a 401 and raise TokenException.
 * ResponseParser and NullParser throw ApiException on a failing envelope, while BaseParser and
 * PageParser hand back its msg or code instead.
 */
package com.valtavia.charge.net

import com.valtavia.charge.AppTest
import com.valtavia.charge.bean.HomeBean
import com.valtavia.charge.bean.OrderBean
import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.utils.UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import rxhttp.RxHttp
import rxhttp.toParser

class ParserRulesTest : AppTest() {

    /**
     * Runs a suspend block on the test thread and returns its value, so exceptions reach
     * assertThrows.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { block() }

    @Test
    fun tokenRidesOnAssembledCallsAndA401WhileLoggedInIsTokenException() {
        loginAs()
        assertEquals("13800000001", await { RxHttp.get(Api.userInfo).toParser(object : ResponseParser<UserInfo>() {}).await() }.phoneNumber)
        // Logged in but with assembly disabled, the call gets a 401, which the parser raises as
        // TokenException.
        assertThrows(TokenException::class.java) {
            await { RxHttp.get(Api.userInfo).setAssemblyEnabled(false).toParser(object : ResponseParser<UserInfo>() {}).await() }
        }
        assertThrows(TokenException::class.java) {
            // PageParser also throws in this logged-in case, although it hands back code 401 when
            // logged out further below.
            await { RxHttp.postJson(Api.orderList).setAssemblyEnabled(false).toParser(object : PageParser<OrderBean>() {}).await() }
        }
        UserUtils.logout()
        // After logout, the same assembled call must fail with ApiException.
        assertThrows(ApiException::class.java) {
            await { RxHttp.get(Api.userInfo).toParser(object : ResponseParser<UserInfo>() {}).await() }
        }
    }

    @Test
    fun envelopeRulesOfEachParser() {
        val home = await { RxHttp.get(Api.home).setAssemblyEnabled(false).toParser(object : ResponseParser<HomeBean>() {}).await() }
        assertTrue(home.bannerList.isNotEmpty())
        val sms = RxHttp.postJson(Api.getSmsCode).setAssemblyEnabled(false).add("phoneNumber", "13800000001").add("uuid", "none").add("code", "x")
        // For the same failing reply, NullParser throws with the server's message, while
        // BaseParser returns the envelope with msg set.
        assertEquals("图形验证码错误", assertThrows(ApiException::class.java) { await { sms.toParser(object : NullParser<Any>() {}).await() } }.message)
        assertEquals("图形验证码错误", await { sms.toParser(object : BaseParser<Any>() {}).await() }.msg)
        val page = await { RxHttp.postJson(Api.orderList).toParser(object : PageParser<OrderBean>() {}).await() }
        // While logged out, PageParser returns the 401 code rather than throwing.
        assertEquals(401, page.code)

        val u = loginAs()
        // Builds a fresh request on each call, so each parser gets its own call.
        val address = { RxHttp.postJson(Api.setAddress).add("province", u.province).add("city", u.city).add("district", u.district) }
        assertNull(await { address().toParser(object : NullParser<Any>() {}).await() })
        // ResponseParser rejects the same reply that NullParser accepts as null, and the error
        // carries the server's success message.
        assertEquals("设置成功", assertThrows(ApiException::class.java) { await { address().toParser(object : ResponseParser<Any>() {}).await() } }.message)
        // Once logged in, the assembled page call comes back with code 200.
        assertEquals(200, await { RxHttp.postJson(Api.orderList).toParser(object : PageParser<OrderBean>() {}).await() }.code)
    }
}
