/*
 * Shows a paged list of addresses where the user can add, edit and delete entries, and in select
 * mode it returns the tapped one. addData asks the view model for the current page. The published
 * list goes to LoadHelper, whose callback either replaces or appends the adapter rows and then
 * advances page. Added or edited addresses come back as activity results and are merged by
 * addressId in addAddress. Deletions come from the view model or the "delAddress" bus and are
 * removed by id in delItem.
 */
package com.valtavia.charge.module.address

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.bean.AddressBean
import com.valtavia.charge.databinding.ActivityAddreseBinding
import com.valtavia.charge.module.address.vm.AddressViewModel
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.singleClick
import com.jeremyliao.liveeventbus.LiveEventBus

class AddressActivity : ViewActivity<ActivityAddreseBinding>() {
    val adapter = AddressAdapter()
    /**
     * Reset to 1 by initData and incremented only inside the attach callback, after a page's rows
     * are applied.
     */
    var page = 1
    val helper by lazy { LoadHelper<AddressBean>() }
    val viewModel: AddressViewModel by viewModels()

    /**
     * When true, tapping a row returns it to the caller and finishes; otherwise row taps do
     * nothing.
     */
    val isSelect by lazy { intent.getBooleanExtra("isSelect",false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("收货地址")
        initView()
        initData()
        initViewModel(viewModel)
        hasData()
    }

    private fun hasData() {
        viewModel.addressList.observe(this) {
            helper.attach(it, page) { isRefresh, list ->
                if (isRefresh) adapter.setList(list)
                else adapter.addData(list)
                page++
            }
        }
        // Both deletion sources go through delItem, which ignores ids no longer in the list, so a
        // second report for the same id changes nothing.
        LiveEventBus.get("delAddress", Int::class.java).observe(this) {
            delItem(it)
        }
        viewModel.delAddress.observe(this) {
            delItem(it)
        }
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener{
            initData()
        }
        binding.btnAddAddress.singleClick {
            startActivityForResult(EditAddressActivity::class.java, 1001) { resultCode, data ->
                if (resultCode == RESULT_OK) {
                    data?.getParcelableExtra<AddressBean>("address")?.let {
                        addAddress(it)
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEdit -> {
                    startActivityForResult(EditAddressActivity::class.java, 1002, {
                        putExtra("address", adapter.getItem(position))
                    }) { resultCode, data ->
                        if (resultCode == RESULT_OK) {
                            data?.getParcelableExtra<AddressBean>("address")?.let {
                                addAddress(it)
                            }
                        }
                    }
                }
                R.id.ivDel -> {
                    // Only asks the view model to delete; the row disappears when delAddress
                    // reports the id back.
                    showSnackBar("确定要删除该地址吗", actionText = "删除") { _, _ ->
                        viewModel.del(adapter.getItem(position).addressId)
                    }
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (isSelect) {
                setResult(RESULT_OK, Intent().putExtra("address", item))
                finish()
            }
        }
        // The two callbacks call addData, which requests the current page, and initData, which
        // restarts from page 1.
        helper.init(this, adapter, {
            addData()
        }, {
            initData()
        })
    }

    // Return the ids of the remaining addresses to the caller
    override fun onBackPressed() {
        // Sends RESULT_OK even when nothing changed, listing ids of the rows now in the adapter so
        // local additions and deletions are included.
        setResult(RESULT_OK, Intent().putIntegerArrayListExtra("ids",ArrayList(adapter.data.map {
            it.addressId
        })))
        super.onBackPressed()
    }

    /**
     * Appends the address when no row has its addressId, otherwise replaces that row. If it is now
     * default, the first other default row is cleared and redrawn; e.g. rows [A default, B] plus
     * edited B with isDefault 1 leaves only B flagged.
     */
    fun addAddress(addressBean: AddressBean) {
        val index = adapter.data.indexOfFirst { it.addressId == addressBean.addressId }
        if (index == -1) adapter.addData(addressBean)
        else adapter.setData(index, addressBean)
        if (addressBean.isDefault == 1) {
            val defIndex = adapter.data.indexOfFirst { it.isDefault == 1 && it.addressId != addressBean.addressId }
            if (defIndex != -1) {
                adapter.getItem(defIndex).isDefault = 0
                adapter.notifyItemChanged(defIndex)
            }
        }
    }

    private fun initData() {
        helper.start()
        page = 1
        addData()
    }

    private fun addData() {
        // The refresh indicator is stopped when the job completes, whether it succeeded, failed or
        // was cancelled.
        viewModel.addList(page).invokeOnCompletion {
            binding.refreshLayout.finishRefresh()
        }
    }

    fun delItem(addressId: Int) {
        val index = adapter.data.indexOfFirst { it.addressId == addressId }
        if (index != -1) adapter.removeAt(index)
    }

}
