// Stand-in for XPopup (com.lxj.xpopup): popup whose content sits in the middle of the window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class CenterPopupView(context: Context) : BasePopupView(context) {
    protected val centerPopupContainer: FrameLayout = PopupContainer(context, this)
    protected lateinit var contentView: View

    /** Puts the layout of getImplLayoutId() into centerPopupContainer. */
    protected open fun addInnerContent() {
        contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), centerPopupContainer, false)
        centerPopupContainer.addView(contentView)
    }

    override fun initPopupContent() {
        if (centerPopupContainer.parent == null) {
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            addView(centerPopupContainer, LayoutParams(wrap, wrap, Gravity.CENTER))
        }
        if (centerPopupContainer.childCount == 0) addInnerContent()
    }

    override fun popupContentView(): View = centerPopupContainer
}
