package com.valtavia.charge.appBase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Description:ViewPager2的适配器基类,适应于List<Fragment>结构
 */
open class BaseViewPager2Adapter(fm: FragmentManager, lifecycle: Lifecycle, var fragments: List<Fragment> = ArrayList()) :
    FragmentStateAdapter(fm, lifecycle) {
    //传入activity用这个
    constructor(activity: FragmentActivity, fragments: List<Fragment> = ArrayList()) : this(activity.supportFragmentManager, activity.lifecycle, fragments)

    //传入Fragment用这个
    constructor(fragment: Fragment, fragments: List<Fragment> = ArrayList()) : this(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle, fragments)

    /**
     * The page count always follows the current list size.
     */
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance itself, so each fragment must belong to only one position.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    internal fun notifyDataSetChanged(fragments: List<Fragment>) {
        // A copy is kept, so neither the caller's list nor the earlier one is emptied; an empty
        // list gives zero pages.
        this.fragments = fragments.toList()
        super.notifyDataSetChanged()
    }
}
