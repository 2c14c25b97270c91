// Stand-in for Alerter (com.tapadoo.alerter): the alert view shown at the top of an activity.
package com.tapadoo.alerter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class Alert(context: Context) : LinearLayout(context) {
    val text = TextView(context)
    internal val buttons = LinearLayout(context)

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        setPadding(pad, pad + top, pad, pad)
        text.setTextColor(Color.WHITE)
        text.textSize = 15f
        addView(text, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(buttons, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        isClickable = true
    }
}
