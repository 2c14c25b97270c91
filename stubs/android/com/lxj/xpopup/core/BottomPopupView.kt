// Stand-in for XPopup (com.lxj.xpopup): popup whose content sits at the bottom of the window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class BottomPopupView(context: Context) : BasePopupView(context) {
    protected val bottomPopupContainer: FrameLayout = PopupContainer(context, this)

    /** Puts the layout of getImplLayoutId() into bottomPopupContainer. */
    protected open fun addInnerContent() {
        bottomPopupContainer.addView(
            LayoutInflater.from(context).inflate(getImplLayoutId(), bottomPopupContainer, false)
        )
    }

    override fun initPopupContent() {
        if (bottomPopupContainer.parent == null) {
            addView(
                bottomPopupContainer,
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
        }
        if (bottomPopupContainer.childCount == 0) addInnerContent()
    }

    override fun popupContentView(): View = bottomPopupContainer
}
