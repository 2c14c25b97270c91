/*
 * Exercises the top-up screen reached from the home header. open logs in, launches the main
 * screen, taps the recharge icon and waits for the three preset amounts. The first test picks a
 * preset and the WeChat channel, confirms, and checks that exactly one pay request reaches the
 * stub backend while the balance stays the same and nothing further is launched. The second test
 * feeds bounds and empty input to the amount check and expects no pay request at all.
 */
package com.valtavia.charge.module.user.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.home.HomeFragment
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CreditJobTest : AppTest() {

    /**
     * Returns only once the preset list has exactly three rows, so tests may index into it.
     */
    private fun open(): CreditActivity {
        loginAs()
        val main = launch<MainActivity>().get()
        (main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).headerBinding.ivRecharge.performClick()
        settle(250)
        val credit = launch<CreditActivity>(nextStarted()!!).get()
        waitUntil { credit.findViewById<RecyclerView>(R.id.rvSurplus).childCount == 3 }
        return credit
    }

    /**
     * Types an amount and presses confirm without choosing a channel, so the message shown comes
     * from the amount check or from the channel check that follows it.
     */
    private fun CreditActivity.confirm(amount: String) {
        rearmClicks()
        findViewById<EditText>(R.id.etSurplusPrice).setText(amount)
        findViewById<View>(R.id.btnConfirm).performClick()
        settle(250)
    }

    @Test
    fun topUpFromHomePicksAnAmountAndChannelAndWeChatLeavesItUnpaid() {
        val credit = open()
        val balance = state.users.first { it.userId == 1 }.balance
        assertTrue(credit.shows(balance.toString()))
        // Tapping the second preset fills the amount field with 200.
        credit.findViewById<RecyclerView>(R.id.rvSurplus).getChildAt(1).performClick()
        settle(400)
        assertEquals("200", credit.findViewById<EditText>(R.id.etSurplusPrice).text.toString())
        rearmClicks()
        credit.findViewById<View>(R.id.vWx).performClick()
        rearmClicks()
        // Choosing WeChat must leave Alipay unchecked.
        assertTrue(credit.findViewById<CheckBox>(R.id.cbWx).isChecked && !credit.findViewById<CheckBox>(R.id.cbAli).isChecked)

        val before = state.payRequests.size
        credit.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { credit.shows("确定要充值200元吗") }
        credit.tap("充值")
        waitUntil { state.payRequests.size == before + 1 }
        val pay = state.payRequests.last()
        // Checks kind, channel type, amount and user id together; this test expects channel type 2
        // for the WeChat choice.
        assertEquals(listOf("recharge", 2, 200.0, 1), listOf(pay.kind, pay.channelType, pay.amount, pay.userId))
        settle()
        // Nothing is started and the balance is unchanged, because the WeChat payment is never
        // completed.
        assertNull(nextStarted())
        assertEquals(balance, state.users.first { it.userId == 1 }.balance, 0.001)

        rearmClicks()
        credit.findViewById<View>(R.id.tvAgree).performClick()
        val agree = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, agree.component!!.className)
        // The agreement link opens WebViewActivity on the recharge protocol page.
        assertTrue(agree.getStringExtra("url")!!.endsWith("pile/rechargeProtocol.html"))
    }

    @Test
    fun amountMustLieBetweenOneCentAndFiftyThousandBeforeTheChannelIsAsked() {
        val credit = open()
        val before = state.payRequests.size
        // One value just under the lower bound and one just over the upper bound are both rejected
        // with the range message.
        for (a in listOf("0.005", "50000.01")) {
            credit.confirm(a)
            assertTrue(a, credit.shows("充值金额需大于0.01元，小于等于50000元!"))
        }
        // Exactly 0.01 and exactly 50000 pass the range check, so the next message asks for a
        // channel; both bounds are inclusive.
        for (a in listOf("0.01", "50000")) {
            credit.confirm(a)
            assertTrue(a, credit.shows("请选择充值方式"))
        }
        credit.confirm("")
        assertTrue(credit.shows("请输入充值金额"))
        // None of these attempts may reach the backend.
        assertEquals(before, state.payRequests.size)
    }
}
