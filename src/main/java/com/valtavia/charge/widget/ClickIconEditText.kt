/*
 * On each ACTION_UP, compares the touch point with the compound padding of every side that has a
 * drawable. A hit calls the listener with that side's index and consumes the event. Every other
 * event, and a miss, gets normal EditText handling. Left and right are tested before top and
 * bottom, so a tap in a corner counts as the side icon.
 */
package com.valtavia.charge.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose compound drawables are clickable. The listener gets the tapped icon's place,
 * in the order of compoundDrawables: 0 left (start), 1 top, 2 right (end), 3 bottom.
 */
class ClickIconEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var iconClickListener: ((View, Int) -> Unit)? = null

    fun setOnIconClickListener(listener: (view: View, type: Int) -> Unit) {
        iconClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = iconClickListener
        // With no listener the icons are not tested at all. Only the up event counts, so down and
        // move still reach the text field.
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            val d = compoundDrawables
            val type = when {
                // compoundPaddingLeft includes the drawable's width, so any x left of the text
                // area hits the left icon.
                d[0] != null && event.x < compoundPaddingLeft -> 0
                d[2] != null && event.x > width - compoundPaddingRight -> 2
                d[1] != null && event.y < compoundPaddingTop -> 1
                d[3] != null && event.y > height - compoundPaddingBottom -> 3
                else -> -1
            }
            // -1 means no icon was hit, and the touch falls through to the normal handling.
            if (type != -1) {
                listener(this, type)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
