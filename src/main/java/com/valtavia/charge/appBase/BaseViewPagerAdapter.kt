package com.valtavia.charge.appBase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page reaches RESUMED; the other pages stop at STARTED.
 */
open class BaseViewPagerAdapter(fm: FragmentManager, var fragments: List<Fragment> = ArrayList(), val titles: Array<String> = arrayOf()) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are optional, and any position past the end of titles falls back to the default
        // title.
        return if (titles.isNotEmpty() && position < titles.size) {
            titles[position]
        } else {
            super.getPageTitle(position)
        }
    }

    internal fun notifyDataSetChanged(fragments: List<Fragment>) {
        // A copy is kept, so neither the caller's list nor the earlier one is emptied; an empty
        // list leaves zero pages.
        this.fragments = fragments.toList()
        super.notifyDataSetChanged()
    }
}
