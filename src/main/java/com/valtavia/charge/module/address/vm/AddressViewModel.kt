/*
 * Backs an address screen: a bound AddressBean is edited in place, then checked and posted for
 * saving, deleted by id, or fetched a page at a time. Each result reaches observers through one of
 * three LiveData fields. Those fields are set inside launch blocks after the awaited request
 * returns. The check listener writes the default flag straight into whichever bean is bound at
 * that moment.
 */
package com.valtavia.charge.module.address.vm

import android.widget.CompoundButton

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.bean.AddressBean
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.toJson
import com.blankj.utilcode.util.RegexUtils

import kotlinx.coroutines.Job

import rxhttp.RxHttp
import rxhttp.toParser

class AddressViewModel : BaseViewModel() {
    val address = ObservableField<AddressBean>()
    val listener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> address.get()?.isDefault = if (isChecked) 1 else 0 }
    val modifyAddress = MutableLiveData<AddressBean>()
    val delAddress = MutableLiveData<Int>()
    val addressList = MutableLiveData<PageBean<AddressBean>>()
    fun save() {
        val addressBean = address.get() ?: AddressBean()
        // Checks run in this order and return at the first failure, so only one toast shows per
        // attempt.
        if (addressBean.consignee.isBlank()) {
            showToast("请填写联系人姓名")
            return
        }
        if (!RegexUtils.isMobileExact(addressBean.contact)) {
            showToast("请填写正确的联系人手机号")
            return
        }
        if (addressBean.doorPlate.isBlank()) {
            showToast("请填写详细的收货地址")
            return
        }
        if (addressBean.city.isBlank() || addressBean.province.isBlank() || addressBean.district.isBlank()) {
            showToast("请选择所在地址")
            return
        }
        launch("地址较验中") {
            val newId =
                RxHttp.postJson("api/address/modify")
                    .addAll(addressBean.toJson())
                    .toParser(object : ResponseParser<Int>() {}).await()
            // An addressId of 0 marks a new address, so only then is the returned id copied in;
            // edits keep their own id.
            if (addressBean.addressId == 0)
                addressBean.addressId = newId
            modifyAddress.value = addressBean
        }
    }

    /**
     * 删除地址
     */
    fun del() {
        val addressBean = address.get() ?: AddressBean()
        del(addressBean.addressId)
    }

    /**
     * 删除地址
     */
    fun del(addressid:Int) {
        // An id of 0 sends no request.
        if (addressid == 0) {
            showToast("删除地址失败")
            return
        }
        launch("地址删除中") {
            RxHttp.get("api/address/remove/%d", addressid)
                .toParser(object : NullParser<Any>() {}).await()
            showToast("删除地址成功")
            // Posts the removed id so observers can tell which address went.
            delAddress.value = addressid
        }
    }

    /**
     * Each call replaces addressList with just the requested page of 10; the returned Job lets
     * callers cancel or join the load.
     */
    fun addList(page:Int): Job = launch {
        addressList.value = RxHttp.postJson("api/address/list")
            .add("pageNum", page)
            .add("pageSize", 10)
            .toParser(object : PageParser<AddressBean>() {})
            .await()
    }
}
