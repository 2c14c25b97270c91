/*
 * Runs the search entry screen, which keeps recent terms as a JSON list under "searchItem" in the
 * "app" MMKV store and shows them as tappable chips. Pressing enter or tapping a chip runs search.
 * Search moves the term to the front of the history, saves it, and opens SearchListActivity with
 * the term and isMall before closing.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivitySearchBinding
import com.valtavia.charge.utils.enter
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toJson
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class SearchActivity : ViewActivity<ActivitySearchBinding>() {
    val isMall by lazy {
        intent.getBooleanExtra("isMall", true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading isMall here resolves the lazy value from the launch intent, defaulting to true.
        isMall
        BarUtils.setStatusBarLightMode(this, true)
        initView()
        initSearch()
    }

    private fun initView() {
        binding.flowLayout.setOnFlowlayoutItemClickListener { _, _, title, _ ->
            search(title)
        }
        binding.etSearch.enter(this)
            .subscribe {
                search(binding.etSearch.text.toString())
            }
        binding.tvCancle.singleClick {
            binding.etSearch.setText("")
        }
        binding.tvClear.singleClick {
            binding.flowLayout.removeAllViews()
            // The stored history is emptied as well as the chips, so initSearch shows nothing next
            // time.
            MMKV.mmkvWithID("app").encode("searchItem", "")
        }
    }

    private fun search(str: String) {
        if (str.isBlank()) return
        val searchItem = MMKV.mmkvWithID("app").decodeString("searchItem")
        // A missing entry or one that parses to null falls back to an empty list.
        val cacheItems = searchItem?.let {
            GsonUtils.fromJson<MutableList<String>?>(
                it,
                object : TypeToken<MutableList<String>>() {}.type
            )
        } ?: mutableListOf()
        // Removing an earlier copy keeps each term once and moves a repeated search to the front.
        // For example, [a, b, c] plus b gives [b, a, c].
        cacheItems.remove(str)
        val result = if (cacheItems.size >= 5) {
            cacheItems.take(5).toMutableList()
        } else {
            cacheItems
        }
        result.add(0, str)
        MMKV.mmkvWithID("app").encode("searchItem", result.toJson())
        startActivity(SearchListActivity::class.java) {
            putExtra("search", str)
            putExtra("isMall", isMall)
        }
        // Finishing here means pressing back from the results page skips this screen.
        finish()
    }

    private fun initSearch() {
        val searchItem = MMKV.mmkvWithID("app").decodeString("searchItem")
        val cacheItems = searchItem?.let {
            GsonUtils.fromJson<MutableList<String>?>(
                it,
                object : TypeToken<MutableList<String>>() {}.type
            )
        } ?: mutableListOf()
        binding.flowLayout.addItems(cacheItems)
    }
}
