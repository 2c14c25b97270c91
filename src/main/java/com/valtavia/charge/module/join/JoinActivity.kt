/*
 * Shows and submits a join application form. On creation it loads any existing application and
 * fills the selected types, applyId and the name, phone and address fields. The types are edited
 * in JoinTypeActivity, and a RESULT_OK result replaces them. On confirm it checks types, name,
 * phone and address in that order and stops at the first failure with an alert. Otherwise it posts
 * the form with applyId and closes on success.
 */
package com.valtavia.charge.module.join

import android.app.Activity
import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.JoinBean
import com.valtavia.charge.bean.JoinTypeBean
import com.valtavia.charge.databinding.ActivityJoinBinding
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.RegexUtils
import rxhttp.RxHttp
import rxhttp.toBean
import rxhttp.toBeanOrNull

class JoinActivity : ViewActivity<ActivityJoinBinding>() {
    /**
     * Shared by the load, the picker round trip and submission; only entries with checked true
     * count.
     */
    var types = ArrayList<JoinTypeBean>()
    /**
     * Starts at 0 until the loaded application supplies one, and is then sent back unchanged on
     * submit.
     */
    var applyId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("加盟合作")
        initView()
        initData()
    }

    private fun initData() {
        launch(hintMessage = "数据较验中") {
            RxHttp.get("api/apply/applyJoinDetail")
                .toBean<JoinBean>()
                .await()
                .apply {
                    types = applyList
                    // Qualified because inside apply a bare applyId resolves to the bean's own
                    // property.
                    this@JoinActivity.applyId = this.applyId
                    setType(types)
                    binding.etName.setText(applyName)
                    binding.etPhone.setText(contact)
                    binding.etAddress.setText(address)
                }
        }
    }

    private fun setType(types: ArrayList<JoinTypeBean>) {
        // Joins the names of checked types, e.g. checked "A" and "C" give "A,C".
        val joinTypes = types.mapNotNull { if (it.checked) it.joinTypeName else null }
            .joinToString(",")
        // With nothing checked, tvTypes keeps its previous text and selected state.
        if (joinTypes.isBlank()) return
        binding.tvTypes.isSelected = true
        binding.tvTypes.text = joinTypes
    }

    private fun initView() {
        binding.llSelectType.singleClick {
            startActivityForResult(JoinTypeActivity::class.java, JUMP_JOIN_TYPE, {
                putParcelableArrayListExtra("types", types)
            }) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // A missing list in the result becomes empty, which then fails the type check
                    // in confirm.
                    types = data?.getParcelableArrayListExtra("types") ?: ArrayList()
                    setType(types)
                }
            }
        }
        binding.btnConfirm.singleClick {
            confirm()
        }
    }

    private fun confirm() {
        // Sends ids rather than names, e.g. checked ids 2 and 5 give "2,5".
        val joinTypes = types.mapNotNull { if (!it.checked) null else it.joinTypeId }.joinToString(",")
        if (joinTypes.isBlank()) {
            showAlerter("请选择加盟类型")
            return
        }
        val name = binding.etName.text.toString().trim()
        if (name.isBlank()) {
            showAlerter("请填写姓名")
            return
        }
        val phone = binding.etPhone.text.toString().trim()
        if (!RegexUtils.isMobileExact(phone)) {
            showAlerter("请填写正确的手机号")
            return
        }
        val address = binding.etAddress.text.toString().trim()
        if (address.isBlank()) {
            showAlerter("请填写加盟地址")
            return
        }
        launch(hintMessage = "加盟申请中") {
            RxHttp.postJson("api/apply/applyJoin")
                .add("applyName", name)
                .add("applyId", applyId)
                .add("contact", phone)
                .add("address", address)
                .add("joinType", joinTypes)
                .toBeanOrNull<Any>()
                .await()
            // Reached only if await returns without throwing; toBeanOrNull lets an empty response
            // body count as success.
            showToast("申请成功")
            finish()
        }
    }

    companion object {
        /**
         * Request code for the type picker round trip.
         */
        const val JUMP_JOIN_TYPE = 1000
    }
}
