/*
 * Connects paged list responses to a BaseQuickAdapter's load-more footer and, optionally, to an
 * EmptyHelper placeholder. Call one of the public init overloads first, because loadMoreModule is
 * lateinit and attach uses it. After each page request, pass the PageBean to attach, which hands
 * the rows to the caller and updates the footer and the empty view. After a failure, tapping the
 * empty view runs the fail callback given to init.
 */
package com.valtavia.charge.utils

import android.content.Context

import com.valtavia.charge.net.PageBean
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class LoadHelper<T> {
    lateinit var loadMoreModule: BaseLoadMoreModule
    private var emptyHelper: EmptyHelper? = null
    /**
     * Does nothing unless the four-argument init sets it.
     */
    private var fail = {}

    fun init(
        adapter: BaseQuickAdapter<*, *>,
        listener: OnLoadMoreListener
    ) {
        if (adapter is LoadMoreModule) {
            init(adapter.loadMoreModule)
        }else{
            throw IllegalArgumentException("adapter需要实现LoadMoreModule接口")
        }
        loadMoreModule.setOnLoadMoreListener(listener)
        // The private init turns this flag on, and this line turns it off again, so a first page
        // shorter than the screen does not trigger load-more.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun init(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        listener: OnLoadMoreListener,
        fail: () -> Unit
    ) {
        init(adapter,listener)
        this.fail = fail
        // The placeholder enters its loading state at once, since the first request is expected to
        // be in flight.
        emptyHelper = EmptyHelper(context).also {
            adapter.setEmptyView(it.emptyView)
            it.startEmpty()
        }
    }

    fun start(){
        emptyHelper?.startEmpty()
    }

    private fun init(loadMoreModule: BaseLoadMoreModule) {
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        this.loadMoreModule = loadMoreModule
    }

    fun attach(bean: PageBean<T>, page: Int, callback: (Boolean, List<T>) -> Unit) {
        if (bean.isSuccess()) {
            val res = bean.rows
            // The Boolean tells the callback whether this is page 1, so it can replace the list
            // rather than append to it.
            callback(page == 1, res)
            // A page shorter than its limit means there is no more data. With a limit of 10, 7
            // rows end loading, while 10 rows leave the footer ready for the next page.
            if (res.size < bean.limit) {
                loadMoreModule.loadMoreEnd(false)
            } else {
                loadMoreModule.loadMoreComplete()
            }
            if (res.size > 0) {
                emptyHelper?.stopEmpty("加载完成")
            } else {
                emptyHelper?.stopEmpty("暂无数据")
            }
        } else {
            ToastUtils.showShort(bean.msg)
            loadMoreModule.loadMoreFail()
            // Without an EmptyHelper, only the toast and the footer show the failure.
            emptyHelper?.failEmpty()?.setOnClickListener{fail()}
        }
    }
}
