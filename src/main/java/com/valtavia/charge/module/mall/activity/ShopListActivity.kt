/*
 * Builds a tabbed shop list screen from the categories passed in the launching intent. Each
 * category gets one tab view and one ShopListFragment, both added in the same loop, so tab i
 * always matches ViewPager2 page i. The optional "item" extra picks which page opens first.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.ClassifyBean
import com.valtavia.charge.databinding.ActivityShopListBinding
import com.valtavia.charge.module.mall.fragment.ShopListFragment
import com.valtavia.charge.utils.getTabView
import com.valtavia.charge.utils.setViewPager

class ShopListActivity : ViewActivity<ActivityShopListBinding>() {

    val item: ClassifyBean? by lazy { intent.getParcelableExtra("item") }
    /**
     * If the "items" extra is missing, this is an empty list, so the screen shows no tabs and no
     * pages.
     */
    val tabs: ArrayList<ClassifyBean> by lazy { intent.getParcelableArrayListExtra("items") ?: arrayListOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("店铺")
        initView()
    }

    private fun initView() {
        binding.tabLayout.removeAllViews()
        val list = arrayListOf<Fragment>()
        tabs.forEach {
            binding.tabLayout.addView(getTabView(this, it.classifyName))
            list.add(ShopListFragment.newInstance(it.classifyId))
        }
        binding.viewPager.adapter = BaseViewPager2Adapter(this, list)
        binding.tabLayout.setViewPager(binding.viewPager)
        // indexOf matches by ClassifyBean equality. When item is null or not in tabs, the result
        // is -1 and the pager stays on page 0.
        val index = tabs.indexOf(item)
        if (index != -1)
            binding.viewPager.currentItem = index
    }
}
