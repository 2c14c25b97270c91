/*
 * Shows five cooperation types and lets the user apply for any type not yet applied for, or open
 * the contract for one already applied for. On creation, click handlers are wired first and the
 * status request is sent next. When the response arrives, setCooperation marks each returned type
 * as taken in canCreate and shows its contract link. Handlers read canCreate at click time, so
 * until the status response arrives every type still opens the application screen.
 */
package com.valtavia.charge.module.join

import android.os.Bundle
import android.view.View
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.CooperationBean
import com.valtavia.charge.databinding.ActivityCooperationBinding
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.singleClick
import rxhttp.RxHttp
import rxhttp.toParser

class CooperationActivity : ViewActivity<ActivityCooperationBinding>() {
    /**
     * Index i matches the cooperation_type value i (0 to 4). Every entry starts true, and only
     * setCooperation changes entries, always to false; nothing sets them back to true.
     */
    var canCreate = booleanArrayOf(true, true, true, true, true)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("加盟合作")
        // Handlers are registered before the request starts. They read canCreate only when
        // clicked, so a status response that arrives later still affects them.
        initView()
        initData()
    }

    private fun initView() {
        binding.apply {
            // The five rows follow one pattern: row i opens CooperationTypeActivity with
            // cooperation_type i while canCreate[i] is true, and otherwise shows a toast without
            // navigating.
            llCooperation1.singleClick {
                if (canCreate[0]) {
                    startActivity(CooperationTypeActivity::class.java) {
                        putExtra("cooperation_type", 0)
                    }
                } else {
                    this@CooperationActivity.showToast("您已经申请了平台商家")
                }
            }
            llCooperation2.singleClick {
                if (canCreate[1]) {
                    startActivity(CooperationTypeActivity::class.java) {
                        putExtra("cooperation_type", 1)
                    }
                } else {
                    this@CooperationActivity.showToast("您已经申请了配货商")
                }
            }
            llCooperation3.singleClick {
                if (canCreate[2]) {
                    startActivity(CooperationTypeActivity::class.java) {
                        putExtra("cooperation_type", 2)
                    }
                } else {
                    this@CooperationActivity.showToast("您已经申请了厂商")
                }
            }
            llCooperation4.singleClick {
                if (canCreate[3]) {
                    startActivity(CooperationTypeActivity::class.java) {
                        putExtra("cooperation_type", 3)
                    }
                } else {
                    this@CooperationActivity.showToast("您已经申请了区代理商")
                }
            }
            llCooperation5.singleClick {
                if (canCreate[4]) {
                    startActivity(CooperationTypeActivity::class.java) {
                        putExtra("cooperation_type", 4)
                    }
                } else {
                    this@CooperationActivity.showToast("您已经申请了省代理商")
                }
            }
            // The five contract links pass the same type index to ContractActivity. setCooperation
            // makes a link visible only for a type returned by the status request.
            tvMessage1.singleClick {
                startActivity(ContractActivity::class.java) {
                    putExtra("cooperation_type", 0)
                }
            }

            tvMessage2.singleClick {
                startActivity(ContractActivity::class.java) {
                    putExtra("cooperation_type", 1)
                }
            }
            tvMessage3.singleClick {
                startActivity(ContractActivity::class.java) {
                    putExtra("cooperation_type", 2)
                }
            }
            tvMessage4.singleClick {
                startActivity(ContractActivity::class.java) {
                    putExtra("cooperation_type", 3)
                }
            }
            tvMessage5.singleClick {
                startActivity(ContractActivity::class.java) {
                    putExtra("cooperation_type", 4)
                }
            }
        }
    }

    private fun initData() {
        getCooperationStatus()
    }

    private fun getCooperationStatus() {
        // The block suspends at await until the response is parsed, then hands the array to
        // setCooperation; the string is the message shown while it runs.
        launch("数据较验中") {
            val cooperationList = RxHttp.get("api/cooperation/status")
                .toParser(object : ResponseParser<Array<CooperationBean>>() {}).await()
            setCooperation(cooperationList)
        }
    }

    // Blocks a new application for every type already applied for and shows its contract link
    private fun setCooperation(cooperationList: Array<CooperationBean>?) {
        // A null or empty array leaves every type open. A repeated type only repeats the same
        // assignments, and types outside 0 to 4 fall to the empty else branch. Example: types [1,
        // 3] give canCreate [true, false, true, false, true] and show tvMessage2 and tvMessage4.
        cooperationList?.onEach {
            when (it.type) {
                0 -> {
                    canCreate[0] = false
                    binding.tvMessage1.visibility = View.VISIBLE
                }
                1 -> {
                    canCreate[1] = false
                    binding.tvMessage2.visibility = View.VISIBLE
                }
                2 -> {
                    canCreate[2] = false
                    binding.tvMessage3.visibility = View.VISIBLE
                }
                3 -> {
                    canCreate[3] = false
                    binding.tvMessage4.visibility = View.VISIBLE
                }
                4 -> {
                    canCreate[4] = false
                    binding.tvMessage5.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
    }

}
