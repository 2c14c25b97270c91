/*
 * Checks the wallet screen for user 1. The balance label must be formatted with numFormat, income
 * must show on the first tab and expense only on the second, and a pull refresh must pick up a
 * record added to the stub backend. The withdraw button must pass the balance on. The added record
 * is removed in a finally block so other tests see only the seeded records.
 */
package com.valtavia.charge.module.user.ui.activity

import android.view.View
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.utils.numFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.Record

class WalletJobTest : AppTest() {

    @Test
    fun walletShowsBalanceIncomeAndExpenseRefreshesAndGoesOnToWithdraw() {
        loginAs()
        val me = state.users.first { it.userId == 1 }
        val wallet = launch<WalletActivity>(intent(WalletActivity::class.java)).get()
        waitUntil { wallet.findViewById<TextView>(R.id.tvShowPrice).text.toString() == me.balance.numFormat && wallet.shows("邀请奖励") }
        assertTrue(wallet.shows("+35.5元"))
        // The first tab shows the +35.5 income but not the -71.0 expense.
        assertTrue(!wallet.shows("-71.0元"))

        wallet.findViewById<DslTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        waitUntil { wallet.shows("-71.0元") }

        // Adds a record for user 1 with ordId 9901, the key used to remove it below.
        state.records += Record(9901, 1, 2, 12.5, "测试支出", "2099-01-01 00:00:00", "T9901")
        try {
            wallet.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            waitUntil { wallet.shows("测试支出") }
        } finally {
            state.records.removeAll { it.ordId == 9901 }
        }

        rearmClicks()
        wallet.findViewById<View>(R.id.tvShow).performClick()
        settle(250)
        val show = nextStarted()!!
        assertEquals(ShowActivity::class.java.name, show.component!!.className)
        // The balance travels to the withdrawal screen as the incomeAmount extra.
        assertEquals(me.balance, show.getDoubleExtra("incomeAmount", -1.0), 0.001)
    }
}
