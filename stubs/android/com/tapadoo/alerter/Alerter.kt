// Stand-in for Alerter (com.tapadoo.alerter): builds an alert and puts it over the top of the activity's window.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class Alerter private constructor(private val activity: Activity) {
    private val alert = Alert(activity)

    fun setText(text: CharSequence) = apply { alert.text.text = text }

    fun setBackgroundResource(resId: Int) = apply { alert.setBackgroundResource(resId) }

    fun addButton(text: CharSequence, style: Int, onClick: View.OnClickListener) = apply {
        val button = Button(activity, null, 0, style)
        button.text = text
        button.setOnClickListener(onClick)
        alert.buttons.addView(button)
    }

    /** Replaces any alert on screen; it hides itself after a while or when tapped. Null if the activity has no window. */
    fun show(): Alert? {
        if (activity.isFinishing) return null
        val decor = activity.window?.decorView as? ViewGroup ?: return null
        hide()
        decor.addView(alert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        current = WeakReference(alert)
        alert.setOnClickListener { remove(alert) }
        alert.postDelayed({ remove(alert) }, DURATION)
        return alert
    }

    companion object {
        private const val DURATION = 3000L
        private var current: WeakReference<Alert>? = null

        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)

        @JvmStatic
        fun hide() {
            current?.get()?.let { remove(it) }
        }

        private fun remove(alert: Alert) {
            (alert.parent as? ViewGroup)?.removeView(alert)
            if (current?.get() === alert) current = null
        }
    }
}
