/*
 * Logs the app bar's height and current vertical offset at error level on every offset change,
 * without altering any layout.
 */
package com.valtavia.charge.appBase

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout

class AppbarLayoutChangedListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        LogUtils.e("appBar-->${appBar.height}  verticalOffset-->$verticalOffset")
    }

}
