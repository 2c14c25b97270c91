/*
 * Shows two WelfareFragment pages, created with arguments 1 and 2, in a ViewPager2 linked to a tab
 * layout.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityWelfareBinding
import com.valtavia.charge.module.user.ui.fragment.WelfareFragment
import com.valtavia.charge.utils.setViewPager

class WelfareActivity : ViewActivity<ActivityWelfareBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("我的福利")
        initView()
    }

    private fun initView() {
        // The page order follows the list, so tab 0 holds argument 1 and tab 1 holds argument 2.
        binding.viewPager.adapter =
            BaseViewPager2Adapter(this,
                mutableListOf(WelfareFragment.newInstance(1), WelfareFragment.newInstance(2)))
        binding.tabLayout.setViewPager(binding.viewPager)
    }
}
