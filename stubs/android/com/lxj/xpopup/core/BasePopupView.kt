// Stand-in for XPopup (com.lxj.xpopup): a popup view that show() puts into its own Dialog.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lxj.xpopup.interfaces.SimpleCallback

/** The options a popup was built with (XPopup.Builder). */
class PopupInfo {
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var hasShadowBg = true
    var isDestroyOnDismiss = false
    var moveUpToKeyboard = true
    var enableDrag = true
    var xPopupCallback: SimpleCallback? = null
}

open class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo: PopupInfo? = null
    var isShow = false
        private set
    private var popupDialog: Dialog? = null
    private var popupCreated = false

    protected open fun getImplLayoutId(): Int = 0

    /** 0 means no limit beyond the window. */
    protected open fun getMaxWidth(): Int = 0
    protected open fun getMaxHeight(): Int = 0

    /** Runs once, after the content is in place and the popup is first attached. */
    protected open fun onCreate() {}

    /** Runs on every show. */
    protected open fun onShow() {}

    internal open fun initPopupContent() {}

    /** Touches outside this view count as touches outside the popup. */
    internal open fun popupContentView(): View? = null

    internal fun maxWidth() = getMaxWidth()
    internal fun maxHeight() = getMaxHeight()

    fun setDestroyOnDismiss(destroy: Boolean): BasePopupView {
        info().isDestroyOnDismiss = destroy
        return this
    }

    private fun info() = popupInfo ?: PopupInfo().also { popupInfo = it }

    open fun show(): BasePopupView {
        if (isShow) return this
        val info = info()
        initPopupContent()
        val dialog = popupDialog ?: PopupDialog(this).also { popupDialog = it }
        setBackgroundColor(if (info.hasShadowBg) 0x7F000000 else Color.TRANSPARENT)
        dialog.window?.setSoftInputMode(
            if (info.moveUpToKeyboard) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        isShow = true
        dialog.show()
        if (!popupCreated) {
            popupCreated = true
            onCreate()
            info.xPopupCallback?.onCreated(this)
        }
        info.xPopupCallback?.beforeShow(this)
        onShow()
        info.xPopupCallback?.onShow(this)
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        popupDialog?.dismiss()
        val info = info()
        info.xPopupCallback?.onDismiss(this)
        if (info.isDestroyOnDismiss) {
            (parent as? ViewGroup)?.removeView(this)
            popupDialog = null
        }
    }

    internal fun backPressed() {
        if (popupInfo?.xPopupCallback?.onBackPressed(this) == true) return
        if (info().dismissOnBackPressed) dismiss()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val c = popupContentView()
            val inside = c != null && event.x >= c.left && event.x < c.right && event.y >= c.top && event.y < c.bottom
            if (!inside && info().dismissOnTouchOutside) dismiss()
        }
        return true
    }
}

private class PopupDialog(private val popup: BasePopupView) :
    Dialog(popup.context, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        (popup.parent as? ViewGroup)?.removeView(popup)
        setContentView(popup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setOnDismissListener { popup.dismiss() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = popup.backPressed()
}

/** Holds the popup's content; keeps it within the popup's max width and height. */
internal class PopupContainer(context: Context, private val popup: BasePopupView) : FrameLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(limit(widthMeasureSpec, popup.maxWidth()), limit(heightMeasureSpec, popup.maxHeight()))
    }

    private fun limit(spec: Int, max: Int): Int {
        if (max <= 0) return spec
        val mode = MeasureSpec.getMode(spec)
        return if (mode == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
        else MeasureSpec.makeMeasureSpec(minOf(MeasureSpec.getSize(spec), max), mode)
    }
}
