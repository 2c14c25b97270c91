/*
 * Runs the withdrawal screen through one full cycle for user 1. It opens with the user's balance
 * as incomeAmount, binds a card through the add-card dialog, withdraws 20, views the record list,
 * and finally unbinds the card. Each step checks three places that must agree: the stub backend
 * user, the screen, and the locally stored user from UserUtils.
 */
package com.valtavia.charge.module.user.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShowJobTest : AppTest() {

    @Test
    fun addsACardWithdrawsListsTheWithdrawalAndUnbinds() {
        loginAs()
        val me = state.users.first { it.userId == 1 }
        val balance = me.balance
        val show = launch<ShowActivity>(intent(ShowActivity::class.java).putExtra("incomeAmount", balance)).get()
        // The rule text from the backend settings appears after a fixed prefix and a line break.
        waitUntil { show.shows("提现规则：\n" + state.settings.depositRule) }
        // With no card bound the add-card row is visible. It hides once a card is bound and shows
        // again after unbinding.
        assertEquals(View.VISIBLE, show.findViewById<View>(R.id.rlAddBank).visibility)

        rearmClicks()
        show.findViewById<View>(R.id.tvAddBank).performClick()
        settle()
        val dialog = latestDialog()!!.window!!.decorView
        mapOf(R.id.etBankNum to "6222021234567890123", R.id.etName to "张三", R.id.etBankName to "工商银行")
            .forEach { (id, v) -> dialog.findViewById<EditText>(id).setText(v) }
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { me.bankNo == "6222021234567890123" }
        waitUntil { show.findViewById<View>(R.id.rlAddBank).visibility == View.GONE }
        assertEquals("张三" to "工商银行", me.accountName to me.bankName)
        val num = show.findViewById<TextView>(R.id.tvBankNum)
        // The 19 digits are shown in groups of four, and only the first four and the last four
        // (0123) stay visible, so the fourth group reads ***0.
        assertEquals("6222 **** **** ***0 123", num.text.toString())
        // The card number label uses its own typeface rather than the default.
        assertNotEquals(Typeface.DEFAULT, num.typeface)
        assertEquals("6222021234567890123", UserUtils.getUserInfo()!!.bankNo)

        show.findViewById<EditText>(R.id.etShowPrice).setText("20")
        rearmClicks()
        show.findViewById<View>(R.id.btnShow).performClick()
        // The confirm prompt shows the amount as a Double, 20.0.
        waitUntil { show.shows("确定要提现20.0元吗") }
        show.tap("确定")
        waitUntil { state.withdrawals.any { it.userId == 1 && it.depositMoney == 20.0 } }
        settle()
        // The backend balance drops by exactly the amount withdrawn.
        assertEquals(balance - 20, me.balance, 0.001)
        assertEquals(20.0, state.withdrawals.last { it.userId == 1 }.depositMoney, 0.001)

        rearmClicks()
        show.findViewById<View>(R.id.tvRight).performClick()
        val records = launch<ShowRecordActivity>(nextStarted()!!).get()
        // The record list shows the withdrawal as a negative amount with a pending status.
        waitUntil { records.shows("-20.0元") }
        assertTrue(records.shows("提现中"))

        // A fresh screen opened with the new balance must still know the card is bound.
        val again = launch<ShowActivity>(intent(ShowActivity::class.java).putExtra("incomeAmount", me.balance)).get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.rlAddBank).visibility)
        rearmClicks()
        again.findViewById<View>(R.id.tvUnBind).performClick()
        settle()
        again.tap("立即解绑")
        waitUntil { me.bankNo.isEmpty() && again.findViewById<View>(R.id.rlAddBank).visibility == View.VISIBLE }
        // After unbinding, the local user's bankNo becomes an empty string.
        assertEquals("", UserUtils.getUserInfo()!!.bankNo)
    }
}
