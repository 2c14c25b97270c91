/*
 * Links a DslTabLayout to either a ViewPager or a ViewPager2 in both directions. When built, it
 * registers itself as the page listener of the ViewPager if one was given, otherwise of the
 * ViewPager2. It then forwards scroll, state and selection events to the tab layout. When the tab
 * layout asks for a page change, it moves the pager, scrolling smoothly only between neighbouring
 * pages.
 */
package com.valtavia.charge.utils

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

class Delegate(
    private val viewPager: ViewPager? = null,
    private val viewPager2: ViewPager2? = null,
    private val tabLayout: DslTabLayout
) : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener, ViewPagerDelegate {

    init {
        // At least one pager must be supplied, or construction fails with a RuntimeException.
        if (viewPager == null && viewPager2 == null) {
            throw RuntimeException("请先初始化viewPager或viewPager2")
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this)
        } else if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(this)
        }
    }

    override fun onGetCurrentItem(): Int {
        // Falls back to 0 only when neither pager exists, which the init check already rules out.
        return viewPager?.currentItem ?: (viewPager2?.currentItem ?: 0)
    }

    //切换view
    override fun onSetCurrentItem(
        fromIndex: Int,
        toIndex: Int,
        reselect: Boolean,
        fromUser: Boolean
    ) {
        val delta = toIndex - fromIndex
        // From tab 1 to 2 (delta 1) or 2 to 1 (delta -1) the pager scrolls smoothly, while 0 to 3
        // (delta 3) jumps straight there.
        val isSmoothScroll = Math.abs(delta) <= 1 // 相邻的间隔了才用平滑滚动
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(toIndex, isSmoothScroll)
        } else {
            viewPager?.setCurrentItem(toIndex, isSmoothScroll)
        }
    }

    /**
     * Each of these overrides serves both pager listener interfaces, because their signatures
     * match.
     */
    override fun onPageScrollStateChanged(state: Int) {
        tabLayout.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        tabLayout.onPageSelected(position)
    }
}
