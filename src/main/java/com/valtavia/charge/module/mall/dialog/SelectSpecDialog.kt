/*
 * A bottom-sheet popup lets the user pick one value for each specification of a goods item, plus a
 * quantity, and reports the matching product through callBack. setGoods must run before any click
 * or price update, because those read goods. It flattens the specs into a wrapping grid of
 * headers, value chips and dividers. Each chip tap updates selSpecs, and calculatePrice then
 * resolves the product and the unit price. The quantity buttons and calculateAllPrice keep the
 * total in step, and the type passed to showDialog is handed to callBack on confirm.
 */
package com.valtavia.charge.module.mall.dialog

import android.content.Context
import android.view.ViewGroup
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseBottomPopupView
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.LineBean
import com.valtavia.charge.bean.Product
import com.valtavia.charge.bean.SpecBean
import com.valtavia.charge.bean.SpecItemBean
import com.valtavia.charge.databinding.SelectSpecDialogBinding
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.mul
import com.valtavia.charge.utils.showSnack
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.widget.ShapeCheckedTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 选择规格弹窗
 */
class SelectSpecDialog(context: Context, val isDestroyOnDismiss: Boolean = false) :
    BaseBottomPopupView<SelectSpecDialogBinding>(context) {
    /**
     * Lateinit, so calculatePrice or calculateAllPrice running before setGoods throws instead of
     * reading it.
     */
    private lateinit var goods: GoodsBean
    /**
     * Set only by calculatePrice: non-null only when every specification has a value and a product
     * matches them, and confirm refuses while it is null.
     */
    var product: Product? = null

    override fun initBuilder(builder: XPopup.Builder) {

        builder.enableDrag(false).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                super.onDismiss(popupView)
                // Clearing type on every dismissal limits the value given to showDialog to one
                // showing.
                type = -1
            }
        }).isDestroyOnDismiss(isDestroyOnDismiss)
    }

    override fun onCreate() {
        super.onCreate()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.ivCancel.setOnClickListener {
            dismiss()
            // Cancel reports the fixed code 5 with count 0 and an empty Product, whatever type
            // showDialog received.
            callBack.invoke(5, 0, Product())
        }
        binding.tvAdd.setOnClickListener {
            // Unparsable count text counts as 0.
            var count = binding.tvCount.text.toString().toIntOrNull() ?: 0
            product?.apply {
                // With a product chosen, the quantity cannot pass its stock: with number 3 and
                // count 3, a tap only shows the snack. With no product there is no cap.
                if (count >= number) {
                    this@SelectSpecDialog.showSnack("库存不足")
                    return@setOnClickListener
                }
                binding.tvCount.text = (++count).toString()
            } ?: run {
                binding.tvCount.text = (++count).toString()
            }
            calculateAllPrice()

        }
        binding.btnConfirm.singleClick {
            if (product == null) {
                this@SelectSpecDialog.showSnack("请选择完整的规格")
                return@singleClick
            }
            val count = binding.tvCount.text.toString().toIntOrNull() ?: 0
            if (count <= 0) {
                this@SelectSpecDialog.showSnack("请至少添加一件商品")
                return@singleClick
            }
            // callBack runs before dismiss, so it still receives the type set by showDialog.
            callBack.invoke(type, count, product!!)
            dismiss()
        }
        binding.tvSub.setOnClickListener {
            val count = binding.tvCount.text.toString().toIntOrNull() ?: 0
            // The quantity never drops below 1 through this button, and a count of 0 or 1 is left
            // alone.
            if (count > 1) {
                binding.tvCount.text = (count - 1).toString()
                calculateAllPrice()
            }
        }
        // Wrapping rows let the value chips flow across the width while headers and dividers sit
        // among them.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = specAdap
        specAdap.setOnItemChildClickListener { adapter, view, position ->
            val item = specAdap.getItem(position)
            if (item is SpecItemBean) {
                // Tapping the selected value of a specification clears it. Tapping any other value
                // replaces the one stored under that specification, so each specification holds at
                // most one value. The full refresh is needed to uncheck the replaced chip
                // elsewhere in the list.
                if (selSpecs[item.specification] == item) {
                    selSpecs.remove(item.specification)
                    specAdap.notifyItemChanged(position)
                } else {
                    selSpecs[item.specification] = item
                    specAdap.notifyDataSetChanged()

                }
                calculatePrice()
            }
        }

    }

    /**
     * Public view of the quantity, 0 when the text is not a number.
     */
    val count: Int get() {
        return try {
            binding.tvCount.text.toString().toIntOrNull() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun calculatePrice() {
        // A product is looked up only when every specification has a selected value. Otherwise no
        // product is chosen and the retail price is shown.
        if (selSpecs.size == goods.specList.size) {
            // Find the product whose specification text contains every selected value
            val result = goods.productList.firstOrNull { candidate ->
                selSpecs.values.map { it.specificationValue }.all { candidate.specifications.replace("\t","").replace("t","").contains(it.replace("\t","").replace("t","")) }
            }
            // Replaced on every complete selection, so it becomes null when no candidate contains
            // all the chosen values.
            product = result

            result?.let {
                binding.tvPrice.text = it.price.toString()
                val count = binding.tvCount.text.toString().toIntOrNull() ?: 0
                // A smaller stock clamps the quantity: count 5 with number 2 becomes 2.
                if (it.number < count) {
                    binding.tvCount.text = it.number.toString()
                }
            } ?: run {
                binding.tvPrice.text = goods.retailPrice.toString()
            }
        } else {
            product = null
            binding.tvPrice.text = goods.retailPrice.toString()
        }
        calculateAllPrice()
    }

    private fun calculateAllPrice() {
        // Total is count times the product price, or the retail price when no product is chosen,
        // e.g. 3 × 12.5 gives 37.5.
        val count = binding.tvCount.text.toString().toIntOrNull() ?: 0
        binding.tvTotalPrice.text =
            mul(count, product?.price ?: goods.retailPrice.toDouble()).toString()
    }

    /**
     * Keyed by each value's specification, so its size equals the number of specifications that
     * have a value chosen.
     */
    private val selSpecs = mutableMapOf<String, SpecItemBean>()
    fun setGoods(goods: GoodsBean) {
        this.goods = goods
        // For each spec the order is header, its values, then a LineBean divider.
        val list = mutableListOf<MultiItemEntity>()
        for (item in goods.specList) {
            list.add(item)
            list.addAll(item.specValList)
            list.add(LineBean())
        }
        specAdap.setList(list)
        binding.tvPrice.text = goods.retailPrice.toString()
        binding.tvName.text = goods.goodsName
        binding.ivImage.load(goods.coverUrl)
    }


    inner class SelectSpecAdapter :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        init {
            addItemType(0,R.layout.select_spec_adapter)
            addItemType(1,R.layout.select_spec_item_adapter)
            addItemType(2,R.layout.line)
            // Only taps on tvItem reach the child click listener, so headers and dividers ignore
            // taps.
            addChildClickViewIds(R.id.tvItem)
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            if (item is SpecBean) {
                initTitle(holder, item)
            } else if (item is SpecItemBean) {
                initItem(holder, item)
            }
        }
    }

    private fun initItem(holder: BaseViewHolder, item: SpecItemBean) {
        val textView: ShapeCheckedTextView = holder.getView(R.id.tvItem)
        textView.selectText = item.specificationValue
        textView.unSelectText = item.specificationValue
        // The checked state is read from selSpecs on each bind, which is why the notify calls
        // above redraw the chips.
        textView.isChecked = selSpecs.values.contains(item)
    }

    private fun initTitle(holder: BaseViewHolder, item: SpecBean) {
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            16.toPx
        holder.setText(R.id.tvSpecName, item.specName)
    }

    /**
     * Created during construction, before onCreate attaches it to the RecyclerView.
     */
    private val specAdap = SelectSpecAdapter()

    private var type: Int = -1

    /**
     * The default does nothing, so a caller must assign a handler to receive confirm and cancel
     * events.
     */
    var callBack: (type: Int, count: Int, product: Product) -> Unit =
        { type: Int, count: Int, product: Product -> }

    init {
        addInnerContent()
    }

    fun showDialog(type: Int) {
        // type must be stored before the popup shows, because confirm reads it.
        this.type = type
        super.showDialog()

    }

}
