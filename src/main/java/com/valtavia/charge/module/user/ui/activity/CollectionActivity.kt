/*
 * Builds a collection screen with an empty title. onCreate calls initView, which fills the view
 * pager with three fragments in a fixed order: shop, goods, then charge. It then binds the tab
 * layout to that pager. The order of the list is the page order, so reordering the list reorders
 * the pages.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.databinding.ActivityCollectionBinding
import com.valtavia.charge.module.user.ui.fragment.CollectionChargeFragment
import com.valtavia.charge.module.user.ui.fragment.CollectionGoodsFragment
import com.valtavia.charge.module.user.ui.fragment.CollectionShopFragment
import com.valtavia.charge.utils.setViewPager

class CollectionActivity : ViewActivity<ActivityCollectionBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("")
        initView()
    }
    private fun initView(){
        binding.viewPager.adapter = BaseViewPager2Adapter(this, mutableListOf<ViewFragment<*>>(
            CollectionShopFragment(),
            CollectionGoodsFragment(),
            CollectionChargeFragment()
        ))
        binding.tabLayout.setViewPager(binding.viewPager)
    }
}
