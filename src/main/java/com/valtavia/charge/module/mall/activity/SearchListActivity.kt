/*
 * Shows search results for a query passed in the intent, split into pager pages for shops, goods
 * and, outside the mall, charging piles. The query is written into the view model's searchLiveData
 * at start and again each time enter is pressed in the search box. asVm runs before initView, so
 * the view model already holds the starting query when the pager fragments are attached.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.activity.viewModels
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.databinding.ActivitySearchListBinding
import com.valtavia.charge.module.mall.fragment.SearchChargeFragment
import com.valtavia.charge.module.mall.fragment.SearchGoodsFragment
import com.valtavia.charge.module.mall.fragment.SearchShopFragment
import com.valtavia.charge.module.mall.vm.SearchViewModel
import com.valtavia.charge.utils.enter
import com.valtavia.charge.utils.setViewPager

class SearchListActivity : ViewActivity<ActivitySearchListBinding>() {

    /**
     * Null when the intent has no search extra; the view model and the search box then both
     * receive null.
     */
    val search: String? by lazy { intent.getStringExtra("search") }
    /**
     * Defaults to false, so the charging-pile tab and page are added unless the caller passes
     * isMall as true.
     */
    val isMall: Boolean by lazy { intent.getBooleanExtra("isMall", false) }
    val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        asVm()
        initView()
    }


    private fun asVm() {
        initViewModel(viewModel)
        viewModel.searchLiveData.value = search
    }


    private fun initView(){
        binding.etSearch.setText(search)

        // Pressing enter in the search box pushes the trimmed query to the view model
        binding.etSearch.enter(this).subscribe {
            viewModel.searchLiveData.value = binding.etSearch.text.toString().trim()
        }

        val tabLayout = binding.tabLayout
        // The charging-pile tab exists only outside the mall
        if (!isMall) {
            val textView = TextView(this)
            textView.text = "充电桩"
            textView.gravity = Gravity.CENTER
            tabLayout.addView(textView)
        }

        val list = mutableListOf<ViewFragment<*>>(
            SearchShopFragment(),
            SearchGoodsFragment(),
        )
        // Uses the same isMall check as the extra tab view, so the charging-pile fragment is
        // appended after the shop and goods fragments.
        if (!isMall) {
            list.add(SearchChargeFragment())
        }
        binding.viewPager.adapter = BaseViewPager2Adapter(this, list)
        tabLayout.setViewPager(binding.viewPager)

        binding.ivBack.setOnClickListener { finish() }
    }



}
