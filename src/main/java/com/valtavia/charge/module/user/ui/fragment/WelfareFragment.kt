/*
 * Lists coupons in one state, grouped under the shop they belong to, and lets a usable coupon open
 * its shop or the QR code screen. The state comes from the "type" argument and is sent as
 * couponState when loadData posts to the coupon list endpoint. Each returned shop is followed by
 * its coupons in one flat list for WelfareAdapter. Pull-to-refresh calls loadData again, and the
 * refresh indicator is closed once the request block ends.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.databinding.FragmentWelfareBinding
import com.valtavia.charge.module.charge.ui.activity.QrCodeActivity
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.jumpShop
import rxhttp.RxHttp
import rxhttp.toParser

class WelfareFragment : ViewFragment<FragmentWelfareBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0): WelfareFragment {
            val fragment = WelfareFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }

    private var type = 0
    private val adapter = WelfareAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Clicks on shop rows and on coupons whose state is not 1 do nothing. A usable coupon with
        // shopId 0 opens QrCodeActivity instead of a shop.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is WelfareBean) {
                if (item.state == 1) {
                    if(item.shopId != 0){
                        jumpShop(requireContext(), item.shopId)
                    }else{
                        startActivity(QrCodeActivity::class.java)
                    }
                }
            }
        }
    }

    override fun loadData() {
        launch {
            binding.refreshLayout.autoRefreshAnimationOnly()
            val list = RxHttp.postJson("api/coupon/couponList")
                .add("couponState", type)
                .toParser(object : ResponseParser<List<ShopBean>>() {}).await()
            // Flattens shops and coupons in order. For example, shop A with two coupons followed
            // by shop B with one coupon gives A, c1, c2, B, c3. An empty response clears the list.
            val newList = arrayListOf<Any>()
            list.forEach {
                newList.add(it)
                // Each coupon is stamped with its shop's id, which the click handler reads, and
                // with the requested state.
                it.couponList.forEach { coupon->
                    coupon.shopId = it.shopId
                    coupon.couponState = type
                }
                newList.addAll(it.couponList)
            }
            adapter.setList(newList)
        }.invokeOnCompletion {
            binding.refreshLayout.finishRefresh()
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_welfare

}
