/*
 * Lets the user toggle join types from the list passed in by the caller and returns the edited
 * list as the activity result. Tapping a row flips that item's checked flag. Confirm reads the
 * flags from types, so it relies on the adapter's items being those same objects. The screen will
 * not close through confirm until at least one type is checked.
 */
package com.valtavia.charge.module.join

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.bean.JoinTypeBean
import com.valtavia.charge.databinding.ActivityJoinTypeBinding
import com.valtavia.charge.utils.singleClick

class JoinTypeActivity : ViewActivity<ActivityJoinTypeBinding>() {
    /**
     * Lazy, so the intent is read on first use in initView; a missing extra gives an empty list
     * that can never be confirmed.
     */
    val types by lazy { intent.getParcelableArrayListExtra<JoinTypeBean>("types") ?: ArrayList() }
    val adapter = JoinTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("合作方式")
        initView()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).checked = !adapter.getItem(position).checked
            // Redraws only the tapped row.
            adapter.notifyItemChanged(position)
        }
        adapter.setList(types)
        binding.btnConfirm.singleClick {
            confirm()
        }
    }

    private fun confirm() {
        if (types.any { it.checked }) {
            // Returns every entry, checked or not, under the same "types" key the caller reads.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("types", types))
            finish()
        } else {
            showAlerter("请至少选择一种合作方式")
        }
    }
}
