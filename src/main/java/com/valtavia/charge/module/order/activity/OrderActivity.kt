/*
 * Hosts the shop orders as six swipeable pages: five OrderFragment pages built with indexes 0 to
 * 4, then the refund page at index 5. A shared OrderViewModel carries the search text. Both search
 * handlers switch to page 0 before changing that text. Other code can switch pages by posting an
 * index on the orderIndex event channel.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.appBase.BaseFragment
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityOrderBinding
import com.valtavia.charge.module.order.fragment.OrderFragment
import com.valtavia.charge.module.order.fragment.RefundOrderFragment
import com.valtavia.charge.module.order.vm.OrderViewModel
import com.valtavia.charge.utils.edit
import com.valtavia.charge.utils.enter
import com.valtavia.charge.utils.setViewPager
import com.jeremyliao.liveeventbus.LiveEventBus

class OrderActivity:ViewActivity<ActivityOrderBinding>() {
    val vm by viewModels<OrderViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("商城订单")
        initView()
        asVm()
    }

    private fun asVm(){
        LiveEventBus.get("orderIndex",Int::class.java).observe(this) {
            // Index 5 is the last page, so larger values are dropped. The inequality check skips
            // setting the page that is already shown.
            if (it<=5 && binding.viewPager.currentItem!=it){
                binding.viewPager.currentItem=it
            }
        }
    }

    private fun initView(){
        binding.viewPager.adapter=BaseViewPager2Adapter(this,mutableListOf<BaseFragment>(
            OrderFragment.newInstance(0),
            OrderFragment.newInstance(1),
            OrderFragment.newInstance(2),
            OrderFragment.newInstance(3),
            OrderFragment.newInstance(4),
            RefundOrderFragment()))
        binding.tabLayout.setViewPager(binding.viewPager)
        // Fires on the enter key. Blank or whitespace-only input is ignored, and the previous
        // search stays.
        binding.etSearch.enter(this).subscribe {
            val search=binding.etSearch.text.toString().trim()
            if (search.isNotBlank()){
                if (binding.viewPager.currentItem!=0){
                    binding.viewPager.currentItem=0
                }
                vm.search.value=search
            }
        }
        // Clearing the field resets the search to an empty string at once, without waiting for
        // enter.
        binding.etSearch.edit(this).subscribe {
            if (it.isNullOrBlank()){
                if (binding.viewPager.currentItem!=0){
                    binding.viewPager.currentItem=0
                }
                vm.search.value=""
            }
        }
    }
}
