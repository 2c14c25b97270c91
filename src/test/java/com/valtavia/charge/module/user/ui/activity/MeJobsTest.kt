package com.valtavia.charge.module.user.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.module.charge.ui.activity.QrCodeActivity
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.module.mall.activity.ShopActivity
import com.valtavia.charge.module.user.ui.fragment.WelfareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

class MeJobsTest : AppTest() {

    /** Taps [v] once the click debounce has run out. */
    private fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        v.performClick()
        settle()
    }

    /** Logs in as user 1, opens the My tab and taps [row]: the Intent it starts. */
    private fun fromMy(row: Int): Intent {
        loginAs()
        val main = launch<MainActivity>().get()
        tap(main.findViewById(R.id.tvMy))
        while (nextStarted() != null) Unit
        tap(main.findViewById(row))
        return nextStarted()!!
    }

    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    private fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    @Test
    fun welfareGroupsCouponsByShopAndAUsableOneOpensItsShopOrTheScanner() {
        val welfare = launch<WelfareActivity>(fromMy(R.id.llWelfare)).get()
        fun page(type: Int) = welfare.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>()
            .first { it.requireArguments().getInt("type") == type }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { welfare.shows("西湖文化广场站充电券") }
        assertEquals(listOf("极速数码专营店", "店铺满50减5", "充电优惠券"), texts(page(1)).filter { it in listOf("极速数码专营店", "店铺满50减5", "充电优惠券") })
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
        assertNull(nextStarted())
    }

    /** The WeChat SDK's classes carry no stack map frames; instrumenting them adds the frames the JVM verifier asks for. */
    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
    fun invitationSharesToWeChatWhichIsNotInstalledAndListsTheInvitees() {
        val invitation = launch<InvitationActivity>(fromMy(R.id.llInvitation)).get()
        tap(invitation.findViewById(R.id.btnInvitation))
        waitUntil { invitation.shows("朋友圈") }
        tap(latestDialog()!!.window!!.decorView.findViewById(R.id.llWX))
        waitUntil { toast() == "请先安装微信用户端" }

        tap(invitation.findViewById(R.id.tvRight))
        val list = launch<InvitationListActivity>(nextStarted()!!).get()
        waitUntil { list.shows("邀请用户昵称：李四") }
        assertTrue(list.shows("微信分享"))
    }

    @Test
    fun messagesListFromTheirIntentAndTheDetailMarksOneRead() {
        loginAs()
        val messages = launch<MessageActivity>(intent(MessageActivity::class.java)).get()
        waitUntil { messages.shows("系统维护通知") }
        val rv = messages.findViewById<RecyclerView>(R.id.rvMessage)
        assertEquals(2, rv.childCount)
        rv.row(1).performClick()
        val detail = launch<MessageDetailActivity>(nextStarted()!!).get()
        assertTrue(detail.shows("新用户专享"))
        waitUntil { 1 in state.messages.first { it.messageId == 1 }.readBy }
        assertTrue(state.userCoupons.any { it.userId == 1 && it.couponId == 503 })
    }
}
