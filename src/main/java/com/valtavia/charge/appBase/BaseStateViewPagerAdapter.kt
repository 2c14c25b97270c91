package com.valtavia.charge.appBase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 *  描述: 还原被清理前的状态，因为被清理后会重新new出来，会导致状态数据丢失
 */

open class BaseStateViewPagerAdapter(
    fm: FragmentManager,
    var fragments: MutableList<out Fragment> = mutableListOf(),
    val titles: Array<String> = arrayOf()
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Pages come straight from the list; only the current page is resumed.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions without a title fall back to super, which gives null.
        return if (titles.isNotEmpty() && position < titles.size) {
            titles[position]
        } else {
            super.getPageTitle(position)
        }
    }

    internal fun notifyDataSetChanged(fragments: MutableList<out Fragment>) {
        // A copy is kept, so neither the caller's list nor the earlier one is emptied; an empty
        // argument leaves no pages.
        this.fragments = fragments.toMutableList()
        super.notifyDataSetChanged()
    }
}
