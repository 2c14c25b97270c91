// Stand-in for XPopup (com.lxj.xpopup): the builder that sets popup options and makes popups.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.XPopupImageLoader

class XPopup private constructor() {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun dismissOnTouchOutside(value: Boolean) = apply { popupInfo.dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { popupInfo.dismissOnBackPressed = value }
        fun hasShadowBg(value: Boolean) = apply { popupInfo.hasShadowBg = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { popupInfo.isDestroyOnDismiss = value }
        fun moveUpToKeyboard(value: Boolean) = apply { popupInfo.moveUpToKeyboard = value }
        fun enableDrag(value: Boolean) = apply { popupInfo.enableDrag = value }
        fun setPopupCallback(callback: SimpleCallback?) = apply { popupInfo.xPopupCallback = callback }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }

        fun asLoading(title: CharSequence?): LoadingPopupView =
            LoadingPopupView(context).setTitle(title).also { it.popupInfo = popupInfo }

        fun asBottomList(title: CharSequence?, data: Array<String>, listener: OnSelectListener?): BottomListPopupView =
            BottomListPopupView(context, title, data, listener).also { it.popupInfo = popupInfo }

        /** Shows url alone; the paging, placeholder and save options are not drawn. */
        fun asImageViewer(
            srcView: ImageView?, url: Any, isInfinite: Boolean, placeholderColor: Int, placeholderStroke: Int,
            placeholderRadius: Int, isShowSaveBtn: Boolean, imageLoader: XPopupImageLoader
        ): ImageViewerPopupView = ImageViewerPopupView(context, url, imageLoader).also { it.popupInfo = popupInfo }
    }
}
