package com.valtavia.charge.utils

import android.widget.TextView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.module.home.HomeAdapter
import com.valtavia.charge.net.PageBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LoadHelperTest : AppTest() {

    @Test
    fun aShortPageEndsLoadingAFullOneAsksForMoreAndAFailureOffersRetry() {
        val adapter = HomeAdapter()
        val helper = LoadHelper<ShopBean>()
        var retried = 0
        val pages = mutableListOf<Pair<Boolean, Int>>()
        helper.init(RuntimeEnvironment.getApplication(), adapter, {}) { retried++ }
        val empty = adapter.emptyLayout!!.findViewById<TextView>(R.id.empty_textView)
        assertEquals("正在加载", empty.text.toString())

        val show = { first: Boolean, rows: List<ShopBean> -> pages += first to rows.size; if (first) adapter.setList(rows) else adapter.addData(rows) }
        helper.attach(PageBean(200, "ok", 10, 1, 0, MutableList(10) { ShopBean() }), 1, show)
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
        helper.attach(PageBean(200, "ok", 10, 2, 0, MutableList(7) { ShopBean() }), 2, show)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals(listOf(true to 10, false to 7), pages)
        assertEquals("加载完成", empty.text.toString())

        helper.attach(PageBean<ShopBean>(500, "服务器错误"), 3) { _, _ -> throw AssertionError("no rows on failure") }
        assertEquals(LoadMoreStatus.Fail, adapter.loadMoreModule.loadMoreStatus)
        assertEquals("加载失败,点击重试", empty.text.toString())
        empty.performClick()
        assertEquals(1, retried)

        helper.attach(PageBean(200, "ok", 10, 1, 0, mutableListOf()), 1, show)
        assertEquals(0, adapter.data.size)
        assertEquals("暂无数据", empty.text.toString())
    }
}
