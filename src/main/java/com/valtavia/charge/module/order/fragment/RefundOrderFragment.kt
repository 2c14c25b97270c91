/*
 * Shows a paged list of refund records that the user can refresh, extend and act on. Pages come
 * from a POST to the refund-list endpoint; the page number advances only after a page is attached,
 * and a reload resets it to 1. Item clicks either ask the view model to delete a refund or open
 * its details. The view model's removal signal and a "refundLoad" bus event then update or reload
 * the same adapter.
 */
package com.valtavia.charge.module.order.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.RefundBean
import com.valtavia.charge.databinding.FragmentOrderRefundBinding
import com.valtavia.charge.module.order.RefundViewModel
import com.valtavia.charge.module.order.activity.RefundDetailsActivity
import com.valtavia.charge.net.PageParser
import com.valtavia.charge.utils.LoadHelper
import com.valtavia.charge.utils.load
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.RxHttp
import rxhttp.toParser

class RefundOrderFragment : ViewFragment<FragmentOrderRefundBinding>() {

    // From the current store, like OrderFragment's: the pager reuses this instance.
    val vm get() = ViewModelProvider(this)[RefundViewModel::class.java]
    val ada = OrderAdapter()
    /**
     * Next page to request; addData sends it and only its success callback increments it.
     */
    var page = 1
    val loadHelper = LoadHelper<RefundBean>()

    override fun getLayoutId() = -1

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        asVm()
        initView()
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ada
        }

        ada.setOnItemChildClickListener { adapter, view, position ->
            if (!isFast()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.tvDel -> {
                    // The list is not changed here; the row disappears when removeRefund emits
                    // this id.
                    vm.del(ada.getItem(position).refundId)
                }

                R.id.tvDetails -> {
                    startActivity(RefundDetailsActivity::class.java) {
                        putExtra("refundId", ada.getItem(position).refundId)
                    }
                }

                else -> {}
            }
        }

        // The first callback appends the next page and the second reloads from page 1.
        loadHelper.init(requireContext(), ada, { addData() }, { loadData() })
    }

    private fun asVm() {
        initViewModel(vm)

        // Drop the entries whose refund id was just removed
        vm.removeRefund.observe(viewLifecycleOwner) {
            // filter builds a separate list, so ada.remove never changes the list being iterated.
            // A null emission matches nothing and removes no rows.
            ada.data.filter { refund -> it != null && refund.refundId == it }.forEach { refund ->
                ada.remove(refund)
            }
        }

        // Any value posted on this key discards the current rows and reloads from page 1.
        LiveEventBus.get("refundLoad", Int::class.java).observe(viewLifecycleOwner) {
            loadData()
        }
    }

    override fun loadData() {
        // Resetting before addData makes attach see page 1, so setList replaces the rows instead
        // of appending.
        page = 1
        addData()
    }

    private fun addData() {
        launch(
            block = {
                val result = RxHttp.postJson("api/order/refundList")
                    .add("pageNum", page)
                    .add("pageSize", 10)
                    .toParser(object : PageParser<RefundBean>() {})
                    .await()
                loadHelper.attach(result, page) { isRefresh, data ->
                    if (isRefresh) {
                        ada.setList(data)
                    } else {
                        ada.addData(data)
                    }
                    // After page 1 is attached, page becomes 2 for the next load-more; a failed
                    // request leaves page unchanged.
                    page++
                }
            }
        ).invokeOnCompletion {
            // Runs once the launched block ends, whether or not the request succeeded, so the
            // refresh indicator always stops.
            binding.refreshLayout.finishRefresh()
        }
    }

    class OrderAdapter :
        BaseQuickAdapter<RefundBean, BaseViewHolder>(R.layout.order_refund_adapter), LoadMoreModule {

        init {
            // Without this registration the fragment's child-click listener would not fire for
            // these two views.
            addChildClickViewIds(R.id.tvDetails, R.id.tvDel)
        }

        override fun convert(holder: BaseViewHolder, item: RefundBean) {
            val count = item.number
            // specifications holds a JSON string array, and only its first entry is shown; for
            // example, ["Red","XL"] gives "Red". Null JSON or an empty array gives "".
            val spec = GsonUtils.fromJson<List<String>>(
                item.specifications,
                object : TypeToken<List<String>>() {}.type
            )?.firstOrNull() ?: ""
            // Pairs a label with a value, and tvPrice shows them joined together.
            val price = if (item.applyType == 1) {
                "退款¥" to item.refundAmount
            } else {
                "换货说明:" to (if (item.refundRemark.isNullOrBlank()) "未填" else item.refundRemark)
            }

            // Any state not listed gives an empty progress text.
            val pro = when (item.refundState) {
                200 -> "退款关闭"
                201 -> "退款中…"
                202 -> "退款成功"
                203 -> "退款失败"
                300 -> "换货关闭"
                301 -> "换货中…"
                302 -> "换货成功"
                303 -> "换货失败"
                else -> ""
            }

            holder.load(R.id.ivImage, item.coverUrl)
                .setText(R.id.tvOrderNum, "订单编号:" + item.orderNo)
                .setText(R.id.tvName, item.goodsName)
                .setText(R.id.tvCount, "x" + if (count == 0) "" else count.toString())
                .setText(R.id.tvSpec, spec)
                .setText(R.id.tvState, if (item.applyType == 1) "退款" else "换货")
                .setImageResource(
                    R.id.ivIcon, if (item.applyType == 1) R.mipmap.refund_icon
                    else R.mipmap.refund_icon1
                )
                .setText(R.id.tvPrice, "${price.first}${price.second}")
                .setText(R.id.tvPro, pro)
                .setGone(R.id.tvDel, arrayOf(201, 301).contains(item.refundState))
        }
    }
}
