/*
 * Drives an inflated empty-state view that shows a loading, no-data, finished or failed message
 * beside a spinner. startEmpty shows the spinner and schedules a reset to the no-data text ten
 * seconds later. The stop and fail methods first cancel that pending reset, so a late timer cannot
 * overwrite their result. failEmpty returns the text view so callers can attach a retry click.
 */
package com.valtavia.charge.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.valtavia.charge.R

class EmptyHelper(val context: Context) {
    /**
     * The view is inflated without a parent, so the caller must place it, for example as an
     * adapter's empty view.
     */
    val emptyView = LayoutInflater.from(context).inflate(R.layout.emptyview_layoug, null)!!
    /**
     * These lazy lookups hide the spinner and set the default text the first time each one is
     * used.
     */
    private val progressBar by lazy {
        emptyView.findViewById<ProgressBar>(R.id.empty_progressBar).also {
            it.visibility = View.GONE
        }
    }
    private val tvEmptyView by lazy {
        emptyView.findViewById<TextView>(R.id.empty_textView).also {
            it.text = "暂无数据"
        }
    }

    private val reset = Runnable {
        tvEmptyView.text = "暂无数据"
        progressBar.visibility = View.GONE
    }

    fun startEmpty() {
        tvEmptyView.text = "正在加载"
        progressBar.visibility = View.VISIBLE
        // Resets to the no-data state after 1000 * 10 ms = 10 s, unless the load ends first.
        tvEmptyView.postDelayed(reset, 1000 * 10)
        // Clears any retry click left from failEmpty, so tapping during a load does nothing.
        tvEmptyView.setOnClickListener(null)
    }

    fun stopEmpty(str: String) {
        tvEmptyView.removeCallbacks(reset)
        tvEmptyView.text = str
        progressBar.visibility = View.GONE
        tvEmptyView.setOnClickListener(null)
    }

    fun stopEmpty() {
        stopEmpty("暂无数据")
    }

    fun failEmpty(): TextView {
        tvEmptyView.removeCallbacks(reset)
        tvEmptyView.text = "加载失败,点击重试"
        progressBar.visibility = View.GONE
        return tvEmptyView
    }
}
