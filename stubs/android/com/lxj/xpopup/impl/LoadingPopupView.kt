// Stand-in for XPopup (com.lxj.xpopup): centred loading popup, a spinner over an optional title.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

class LoadingPopupView(context: Context) : CenterPopupView(context) {
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
    }

    override fun addInnerContent() {
        val dp = resources.displayMetrics.density
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (20 * dp).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(0xCC333333.toInt())
                cornerRadius = 10 * dp
            }
            addView(ProgressBar(context))
            addView(titleView, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = (12 * dp).toInt() })
        }
        centerPopupContainer.addView(contentView, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?): LoadingPopupView {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }
}
