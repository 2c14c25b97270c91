/*
 * Shows the user's repair records as a paged list fetched from "api/maintain/maintainList", with
 * pull-to-refresh, loading more pages and a dialog to call customer service. onCreate runs
 * initView, which wires the adapter and hands LoadHelper the two loaders, then initData for the
 * first page. All loads share the page field: initData resets it to 1, and addData sends it,
 * passes the result to LoadHelper and advances it only when the page is accepted.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.bean.RepairBean
import com.valtavia.charge.databinding.ActivityRepairListBinding
import com.valtavia.charge.dialog.HintConfirmDialog
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import rxhttp.RxHttp
import rxhttp.toParser

class RepairListActivity : ViewActivity<ActivityRepairListBinding>() {

    val adaRep = RepairAdapter()
    /**
     * Next page number to request; it starts at 1 and is reset to 1 by initData.
     */
    var page = 1
    val loadHelper = LoadHelper<RepairBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("机器报修")
        initView()
        initData()
    }

    private fun initView() {
        // Shows the refresh indicator while the first load runs; addData's completion handler
        // stops it.
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.llShowDialog.singleClick {
            showServiceDialog()
        }
        binding.rvRepair.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adaRep
        }
        // addData continues from the current page, while initData restarts from page 1.
        loadHelper.init(this, adaRep, { addData() }, { initData() })
    }

    private fun showServiceDialog() {
        // With no user info or no number, the dialog still opens and dialing gets an empty string.
        val serviceTel = UserUtils.getUserInfo()?.serviceTel ?: ""
        LogUtils.e("serviceTel-->$serviceTel")
        // The prompt is 8 characters plus a newline, so the span starting at offset 9 begins
        // exactly at the number.
        SpannableString("确认拨打客服电话\n$serviceTel").apply {
            // Highlight the phone number that follows the prompt line
            setSpan(
                ForegroundColorSpan(this@RepairListActivity.getColorCompat(R.color.colorFF9100)),
                9,
                length,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
            )

            HintConfirmDialog(this@RepairListActivity, this)
                .setCallBack {
                    // Dialing happens only from the dialog's confirm callback.
                    PhoneUtils.dial(serviceTel)
                }
                .showDialog()
        }
    }

    private fun initData() {
        page = 1
        addData()
    }

    private fun addData() {
        launch {
            val bean = RxHttp.postJson("api/maintain/maintainList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<RepairBean>() {})
                .await()
            // attach receives the page that was just requested, so it can tell a first-page
            // refresh (replace the list) from a later page (append).
            loadHelper.attach(bean, page) { isRefresh, data ->
                if (isRefresh) {
                    adaRep.setList(data)
                } else {
                    adaRep.addData(data)
                }
                // The page advances only inside the accepted-data callback, so a load that is not
                // accepted keeps the same page number for a retry.
                page++
            }
        }.invokeOnCompletion {
            binding.refreshLayout.finishRefresh()
        }

    }


}
