// Stand-in for XPopup (com.lxj.xpopup): bottom popup listing texts under a title; a tap picks one.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

class BottomListPopupView(
    context: Context,
    private val title: CharSequence?,
    private val data: Array<String>,
    private val selectListener: OnSelectListener?
) : BottomPopupView(context) {

    override fun addInnerContent() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (!title.isNullOrEmpty()) list.addView(row(title).apply {
            setTextColor(Color.GRAY)
            typeface = Typeface.DEFAULT_BOLD
        })
        data.forEachIndexed { position, text ->
            list.addView(row(text).apply {
                setOnClickListener {
                    selectListener?.onSelect(position, text)
                    dismiss()
                }
            })
        }
        bottomPopupContainer.addView(ScrollView(context).apply {
            setBackgroundColor(Color.WHITE)
            addView(list)
        })
    }

    private fun row(text: CharSequence) = TextView(context).apply {
        this.text = text
        textSize = 16f
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        val pad = (14 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
