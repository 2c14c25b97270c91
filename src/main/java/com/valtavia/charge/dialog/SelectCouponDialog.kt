/*
 * Shows coupons in a bottom sheet, lets the user keep at most one ticked, and returns that choice
 * on confirm. setWelfare fills the adapter, and a null entry gets its own row layout. The adapter
 * reports each checkbox change through checkBoxBackCall. The dialog then stores the pick in coupon
 * and refreshes the old and new rows, while convert rebuilds every box's state from coupon.
 */
package com.valtavia.charge.dialog

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.databinding.SelectCouponDialogBinding
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectCouponDialog(context:Context):BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme) {
    var coupon:WelfareBean? = null
    val binding by lazy { SelectCouponDialogBinding.inflate(layoutInflater) }
    val adapter=SelectCouponAdapter()
    /**
     * The default does nothing, so confirming before a callback is assigned only closes the
     * dialog.
     */
    var callBack :(coupon:WelfareBean?)->Unit={}
    init {
        setContentView(binding.root)
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager=LinearLayoutManager(context)
        binding.recyclerView.adapter=adapter
        // Unticking clears coupon. When coupon was already null, row 0 is refreshed in place of an
        // earlier pick.
        adapter.checkBoxBackCall={pos, isCheck ->
            val item=adapter.getItem(pos)
            val itemOld = coupon?.let { adapter.data.indexOf(it) }?:0
            if (isCheck) coupon=item else coupon=null
            adapter.notifyItemChanged(pos)
            adapter.notifyItemChanged(itemOld)
        }
        binding.btnConfirm.singleClick {
            // The value passed here may be null if nothing is ticked.
            callBack(coupon)
            dismiss()
        }
    }

    fun setWelfare(list: List<WelfareBean?>){
        adapter.setList(list)
    }
    inner class SelectCouponAdapter: BaseDelegateMultiAdapter<WelfareBean?, BaseViewHolder>() {
        var checkBoxBackCall:(pos:Int,isCheck:Boolean)->Unit={pos,isCheck->}
        init {
            setMultiTypeDelegate(object : BaseMultiTypeDelegate<WelfareBean?>() {
                // null entries use the alternate layout (type 1)
                override fun getItemType(data: List<WelfareBean?>, position: Int): Int {
                    return if(data[position]==null){
                        1
                    }else{
                        0
                    }
                }
            })
            getMultiTypeDelegate()?.let {
                it.addItemType(1,R.layout.select_coupon_adapter1)
                it.addItemType(0,R.layout.select_coupon_adapter0)
            }
        }
        override fun convert(holder: BaseViewHolder, item: WelfareBean?) {
            val checkBox = holder.getView<CheckBox>(R.id.chSelect)
            // The listener is detached before isChecked is set, so rebinding a recycled row cannot
            // fire checkBoxBackCall and change the selection.
            checkBox.setOnCheckedChangeListener(null)
            // Equality decides the tick. When coupon is null, a null entry's row shows as checked.
            checkBox.isChecked= item == coupon
            // The position is read when the click happens, not when the row is bound, so it stays
            // right after rows move.
            checkBox.setOnCheckedChangeListener { _, _ ->
                checkBoxBackCall(holder.layoutPosition,checkBox.isChecked)
            }
            // A null enabled value, or a null item, leaves the box enabled.
            if (item?.enabled == false) {
                checkBox.isEnabled = false
            } else {
                checkBox.isEnabled=true
            }
            item?.let {
                initData(holder,it)
            }
        }

        private fun initData(holder: BaseViewHolder, item: WelfareBean) {
            SpanUtils.with(holder.getView<TextView>(R.id.tvPrice))
                .append("¥").setFontSize(18.toPx)
                .append(item.amount.toString())
                .create()
            holder.setText(R.id.tvTime,"有效期至"+item.endDate)
                .setText(R.id.tvExplain,item.couponName)
            // Type 3 shows the pile name. Type 1 gets the store label, and any other type gets the
            // goods label.
            if (item.couponType==3){
                holder.setText(R.id.tvType,item.pileName+"充电桩")
            }else{
                holder.setText(R.id.tvType,"${if (item.couponType==1) "店铺" else "商品"}优惠券")
            }
        }

    }

}
