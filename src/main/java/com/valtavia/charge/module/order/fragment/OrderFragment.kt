/*
 * Shows one page of orders in a list, filtered by the state that newInstance puts into the
 * arguments and onCreate reads back. The fragment-scoped vm owns the adapter, the loading and the
 * order actions; actVm, shared with the host activity, only supplies search keywords. Row buttons
 * either call vm actions or open other screens with the orderId. LiveEventBus messages reload the
 * list, drop removed orders from it, or finish a WeChat payment.
 */
package com.valtavia.charge.module.order.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.DataFragment
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.databinding.FragmentOrderBinding
import com.valtavia.charge.dialog.SelectPayTypeDialog
import com.valtavia.charge.module.order.activity.DeliveryActivity
import com.valtavia.charge.module.order.activity.EvaluateActivity
import com.valtavia.charge.module.order.activity.OrderDetailsActivity
import com.valtavia.charge.module.order.vm.OrderViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp

class OrderFragment : DataFragment<FragmentOrderBinding>() {
    /**
     * Status filter for this page. 0 acts as the catch-all page: it reloads on every loadOrder
     * message and is the only page that takes search keywords.
     */
    var state = 0
    // Read from the fragment's current store: the pager adds this same instance again after
    // removing it, and the model of the earlier stay is cleared, its launches cancelled.
    val vm get() = ViewModelProvider(this)[OrderViewModel::class.java]

    // 与宿主 Activity 共享的 ViewModel
    val actVm by activityViewModels<OrderViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun loadData() {
        vm.loadData()
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.vm = vm
        asVm()
        vm.initData(requireContext(), state)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        vm.adapter.setOnItemChildClickListener { _, view, position ->
            if (isFast()) {
                val item = vm.adapter.getItem(position)
                when (view.id) {
                    R.id.tvCancel -> {
                        // Cancel and confirm run only when the snackbar action is tapped. If the
                        // bar is dismissed, the order is left as it is.
                        showSnackBar("确定要取消该订单吗", actionText = "取消订单") { _, _ ->
                            vm.cancel(item.orderId)
                        }
                    }

                    R.id.tvConfirm -> {
                        showSnackBar("要确认收货吗", actionText = "确认") { _, _ ->
                            vm.confirm(item.orderId)
                        }
                    }

                    R.id.tvEvaluate -> {
                        startActivity(EvaluateActivity::class.java) {
                            putExtra("orderId", item.orderId)
                            // The goods list is copied into an ArrayList because
                            // putParcelableArrayListExtra accepts only that type.
                            putParcelableArrayListExtra("goods", ArrayList(item.goodsList))
                        }
                    }

                    R.id.tvExpress -> {
                        startActivity(DeliveryActivity::class.java) {
                            putExtra("orderId", item.orderId)
                        }
                    }

                    R.id.tvPay -> {
                        vm.pay(item.orderId)
                    }

                    R.id.tvRemind -> {
                        vm.remind(item.orderId)
                    }
                }
            }
        }
        vm.adapter.setOnItemClickListener { _, _, position ->
            val item = vm.adapter.getItem(position)
            startActivity(OrderDetailsActivity::class.java) {
                putExtra("orderId", item.orderId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, as when the fragment is built without newInstance, state stays 0 and
        // the page behaves as the catch-all one.
        arguments?.apply {
            state = getInt("state")
        }
    }


    private fun asVm() {
        initViewModel(vm)
        initViewModel(actVm)
        LiveEventBus.get("loadOrder", String::class.java).observe(viewLifecycleOwner) {
            // The test is on substrings. For example, with state 2 the message "2,3" triggers a
            // reload, and so does "12". The message "all" reloads every page.
            if (state == 0 || it.contains(state.toString()) || it == "all") {
                vm.loadData()
            }
        }
        // Observed with the view's lifecycle, like the other events here. Only responses tagged
        // "orderPay" are handled, and errCode 0 counts as success.
        LiveEventBus.get("wxPayResp", PayResp::class.java).observe(viewLifecycleOwner) {
            if (it.extData == "orderPay") {
                if (it.errCode == 0) {
                    vm.paySuccess()
                } else {
                    showAlerter("微信支付失败")
                }
            }
        }
        vm.showPayDialog.observe(viewLifecycleOwner) {
            it?.let { bean ->
                SelectPayTypeDialog(requireContext(), bean).setCallBack { subBean, index ->
                    vm.payOrder(subBean, index + 1, "orderPay")
                }.showDialog()
                // Resetting to null keeps a later observation, such as after the view is
                // recreated, from opening the dialog again. The let above skips the null that this
                // write delivers.
                vm.showPayDialog.value = null
            }
        }
        // 移除与该订单号匹配的列表项
        LiveEventBus.get("removeOrder", Int::class.java).observe(viewLifecycleOwner) {
            // Collects, in ascending order, the adapter positions whose orderId equals the event
            // value, and removes them from the last, so earlier positions stay valid. A null value
            // matches nothing.
            val positions = vm.adapter.data.mapIndexed { index, orderBean ->
                return@mapIndexed if (it != null && orderBean.orderId == it) index else null
            }.filterNotNull()
            positions.asReversed().forEach { position ->
                vm.adapter.removeAt(position)
            }
        }
        // Pages other than 0 ignore searches. The catch-all page stores the keyword in vm and then
        // reloads through loadData.
        actVm.search.observe(viewLifecycleOwner) {
            if (state == 0) {
                vm.keywords = it
                loadData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(state: Int): OrderFragment {
            val fragment = OrderFragment()
            val bundle = bundleOf("state" to state)
            fragment.arguments = bundle
            return fragment
        }
    }

}
