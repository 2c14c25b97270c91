// Stand-in for XPopup (com.lxj.xpopup): popup lifecycle callback with empty defaults.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onCreated(BasePopupView popupView) {}

    public void beforeShow(BasePopupView popupView) {}

    public void onShow(BasePopupView popupView) {}

    public void onDismiss(BasePopupView popupView) {}

    /** true: the back press is handled here and the popup stays. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
