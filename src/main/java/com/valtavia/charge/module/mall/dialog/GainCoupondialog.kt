/*
 * Bottom sheet listing coupons that the caller supplies through setData, where the user can claim
 * them. A tap on a row whose isReceive is 0 sends a GET request with that coupon's id. On success
 * the same object held by the adapter is flagged claimed and only that row is redrawn, so later
 * taps on it do nothing.
 */
package com.valtavia.charge.module.mall.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.databinding.GainCoupondialogBinding
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toParser

class GainCoupondialog(context:Context): BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {
    val binding: GainCoupondialogBinding by lazy { GainCoupondialogBinding.inflate(layoutInflater) }
    val couAda = CouponAdapter()
    init {
        setContentView(binding.root)
        binding.ivCancel.singleClick { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = couAda
        couAda.setOnItemClickListener { _, _, position ->
            val item = couAda.getItem(position)
            if (item.isReceive == 0)
                receive(position,item)
        }
    }
    private fun receive(position: Int,item: WelfareBean){
        // Runs on the main thread so the adapter update after await happens on the UI thread. If
        // await throws, the lines below are skipped and the coupon stays claimable.
        GlobalScope.launch(Dispatchers.Main + exHandler) {
            RxHttp.get("api/goods/receiveCoupon/%d",item.couponId)
                .toParser(object : NullParser<Any>() {}).await()
            item.isReceive = 1
            // Rebinding this row shows the claimed icon and fades the button through
            // CouponAdapter.convert.
            couAda.notifyItemChanged(position)
            ToastUtils.showShort("领取优惠券成功")
        }
    }

    fun setData(list:List<WelfareBean>){
        // Replaces the whole list, discarding any claimed flags set on earlier items.
        couAda.setList(list)
    }
}
