/*
 * Covers screens reached from the My tab: coupons, invitations and messages. fromMy logs in, opens
 * the tab, drains the Intents started so far, and returns only the one the given row starts, which
 * each test then launches. The welfare test reads two coupon pages and checks which rows navigate.
 * The invitation test shares to WeChat and opens the invitee list. The message test launches
 * directly, pages through a seeded inbox, refreshes, and opens one detail.
 */
package com.valtavia.charge.module.user.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.charge.ui.activity.QrCodeActivity
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.mall.activity.ShopActivity
import com.valtavia.charge.module.user.ui.fragment.WelfareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import stubs.backend.Message

class MeJobsTest : AppTest() {

    /** Logs in as user 1, opens the My tab and taps [row]: the Intent it starts. */
    private fun fromMy(row: Int): Intent {
        loginAs()
        val main = launch<MainActivity>().get()
        main.findViewById<View>(R.id.tvMy).click()
        // Empties the queue of started Intents, so the row's Intent is the next one returned
        // rather than any Intent started while the tab opened.
        while (nextStarted() != null) Unit
        main.findViewById<View>(row).click()
        return nextStarted()!!
    }

    /**
     * Joins all texts in the latest toast's view; the result is null if there is no toast or it
     * has no view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    @Test
    fun welfareGroupsCouponsByShopAndAUsableOneOpensItsShopOrTheScanner() {
        val welfare = launch<WelfareActivity>(fromMy(R.id.llWelfare)).get()
        // Finds the fragment whose arguments carry the given type and returns its list, so pages
        // are located by type rather than by position.
        fun page(type: Int) = welfare.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>()
            .first { it.requireArguments().getInt("type") == type }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { welfare.shows("西湖文化广场站充电券") }
        // Filtering to the three expected strings keeps their on-screen order while ignoring all
        // other texts. The shop name must come before its coupon, with the charging coupon after
        // both.
        assertEquals(listOf("极速数码专营店", "店铺满50减5", "充电优惠券"), texts(page(1)).filter { it in listOf("极速数码专营店", "店铺满50减5", "充电优惠券") })
        // Row 1 is a shop coupon and opens shop 1; row 3 is a charging coupon and opens the
        // scanner instead.
        page(1).row(1).performClick()
        settle()
        val shop = nextStarted()!!
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertEquals(1, shop.getIntExtra("shopId", 0))
        page(1).row(3).performClick()
        settle()
        assertEquals(QrCodeActivity::class.java.name, nextStarted()!!.component!!.className)

        welfare.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        waitUntil { welfare.shows("新年店铺券") }
        assertTrue(welfare.shows("汽车用品满100减10"))
        page(2).row(1).performClick()
        settle()
        // A coupon on the second tab starts nothing.
        assertNull(nextStarted())
    }

    @Test
    fun invitationSharesToWeChatWhichIsNotInstalledAndListsTheInvitees() {
        val invitation = launch<InvitationActivity>(fromMy(R.id.llInvitation)).get()
        invitation.findViewById<View>(R.id.btnInvitation).click()
        waitUntil { invitation.shows("朋友圈") }
        // The share sheet is the latest dialog, and with WeChat absent from the test device, its
        // WeChat entry must only toast.
        latestDialog()!!.window!!.decorView.findViewById<View>(R.id.llWX).click()
        waitUntil { toast() == "请先安装微信用户端" }

        invitation.findViewById<View>(R.id.tvRight).click()
        val list = launch<InvitationListActivity>(nextStarted()!!).get()
        waitUntil { list.shows("邀请用户昵称：李四") }
        assertTrue(list.shows("微信分享"))
    }

    @Test
    fun messagesPageToTheEndRefreshAndTheDetailMarksOneRead() {
        loginAs()
        // Adds 25 messages with ids 9000 to 9024, so the inbox is long enough to need several
        // pages.
        repeat(25) { state.messages += Message(9000 + it, "旧通知$it", "2000-01-01 00:00:%02d".format(it)) }
        val messages = launch<MessageActivity>(intent(MessageActivity::class.java)).get()
        val rv = messages.findViewById<RecyclerView>(R.id.rvMessage)
        val refresh = messages.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page holds exactly 10 messages.
        waitUntil { rv.adapter!!.itemCount == 10 && messages.shows("系统维护通知") }
        // Each load-more grows the list, from 10 to 20 and then from 20 to 27. The whole inbox is
        // therefore 27 items with a partial last page, and the next load-more must be refused.
        for (n in listOf(20, 27)) {
            assertTrue(refresh.autoLoadMore())
            waitUntil { rv.adapter!!.itemCount == n && refresh.state == RefreshState.None }
        }
        assertFalse(refresh.autoLoadMore())
        // Adds a newer message; a refresh must reset the list to a single page of 10 that shows
        // it.
        state.messages += Message(9999, "新的通知", "2099-01-01 00:00:00")
        refresh.autoRefresh()
        waitUntil { messages.shows("新的通知") && rv.adapter!!.itemCount == 10 }

        // Opening row 2's detail must mark message 1 as read by user 1 in the backend, and user 1
        // must then hold coupon 503.
        rv.row(2).performClick()
        val detail = launch<MessageDetailActivity>(nextStarted()!!).get()
        assertTrue(detail.shows("新用户专享"))
        waitUntil { 1 in state.messages.first { it.messageId == 1 }.readBy }
        assertTrue(state.userCoupons.any { it.userId == 1 && it.couponId == 503 })
    }
}
