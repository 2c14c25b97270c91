/*
 * Lets the user add a new delivery address or edit an existing one, then save or delete it. The
 * address comes in as an intent extra and goes into the view model, which the layout binds to.
 * Saving returns the view model's result to the caller, while deleting posts an event on
 * LiveEventBus, and both close the screen.
 */
package com.valtavia.charge.module.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.AddressBean
import com.valtavia.charge.databinding.ActivityEditAddressBinding
import com.valtavia.charge.dialog.SelectAddressDialog
import com.valtavia.charge.module.address.vm.AddressViewModel
import com.valtavia.charge.utils.singleClick
import com.jeremyliao.liveeventbus.LiveEventBus

class EditAddressActivity : ViewActivity<ActivityEditAddressBinding>() {

    /**
     * With no "address" extra this falls back to an empty AddressBean, whose addressId then puts
     * initView into add mode.
     */
    val address: AddressBean by lazy {
        intent.getParcelableExtra("address") ?: AddressBean()
    }
    val selectAddressDialog: SelectAddressDialog by lazy { SelectAddressDialog(this) }
    val viewModel: AddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
        setData()
    }

    private fun setData() {
        viewModel.modifyAddress.observe(this, Observer {
            // The caller receives the view model's emitted value under the same "address" key this
            // screen reads its input from.
            setResult(Activity.RESULT_OK, Intent().putExtra("address", it))
            showToast("地址较验成功")
            finish()
        })
        viewModel.delAddress.observe(this, Observer {
            // Deletion is announced by posting the emitted Int on the "delAddress" LiveEventBus
            // channel rather than through an activity result.
            LiveEventBus.get("delAddress", Int::class.java).post(it)
            finish()
        })
    }

    private fun initViewModel() {
        initViewModel(viewModel)
        binding.viewModel = viewModel
        // The view model holds this same bean instance, so the area callback edits it in place.
        viewModel.address.set(address)
    }

    private fun initView() {
        if (address.addressId == 0) {
            initTitle("新增收货地址")
            binding.tvDelete.visibility = View.GONE
        } else {
            initTitle("编辑收货地址")
            binding.tvDelete.visibility = View.VISIBLE
        }
        binding.tvArea.singleClick { selectAddressDialog.showDialog(true) }
        binding.btnConfirm.singleClick { viewModel.save() }
        binding.tvDelete.singleClick {
            showSnackBar("确定要删除该地址吗", actionText = "删除") { _, _ ->
                viewModel.del()
            }
        }
        // Changing fields inside the bean does not notify the ObservableField by itself, so
        // notifyChange is what refreshes the bound views.
        selectAddressDialog.callback = { province, city, area, _ ->
            viewModel.address.get()?.let {
                it.province = province.area
                it.city = city.area
                it.district = area.area
            }
            viewModel.address.notifyChange()
        }
    }
}
