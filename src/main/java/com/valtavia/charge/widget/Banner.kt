/*
 * Extends the banner pager so that a page click hands the caller the clicked BannerLoader instead
 * of an index, using its own copy of the list from each refreshData call.
 */
package com.valtavia.charge.widget

import android.content.Context
import android.util.AttributeSet
import com.zhpan.bannerview.BannerViewPager

class Banner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BannerViewPager<BannerLoader>(context, attrs, defStyleAttr) {

    val items: MutableList<BannerLoader> = ArrayList()

    override fun refreshData(list: MutableList<BannerLoader>) {
        super.refreshData(list)
        items.clear()
        items.addAll(list)
    }

    fun setOnPageClickListenerBean(callBack: (BannerLoader) -> Unit) {
        setOnPageClickListener { it: Int ->
            if (items.size > it) {
                callBack(items[it])
            }
        }
    }
}
