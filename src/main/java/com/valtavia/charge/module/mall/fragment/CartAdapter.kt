/*
 * Binds one shop's cart block: its name, a nested goods list, and a shop checkbox kept in step
 * with the goods checkboxes. Each bind reuses or creates a CartGoodsAdapter on the inner
 * RecyclerView, then rewires its callbacks to the current shop item and holder. Quantity taps from
 * the goods list go out through noifCount with the shop's position added. Every checkbox change
 * ends in checkBoxBackCall.
 */
package com.valtavia.charge.module.mall.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.R
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.utils.jumpGoods
import com.valtavia.charge.utils.jumpShop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CartAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.cart_adapter) {

    /**
     * Called after any shop or goods checkbox change in this adapter.
     */
    var checkBoxBackCall: () -> Unit = {}

    /**
     * Receives the goods adapter's type (0 add, 1 subtract), this shop's adapter position and the
     * goods position.
     */
    var noifCount: (type: Int, index: Int, goodsPosition: Int) -> Unit = { _, _, _ -> }

    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        holder.setText(R.id.tvShopName, item.shopName)
        val rvGoods = holder.getView<RecyclerView>(R.id.rvGoods)
        // A recycled holder keeps its inner adapter, so the layout manager and adapter are set
        // only once per view.
        var cartGoodsAdapter: CartGoodsAdapter? = rvGoods.adapter as? CartGoodsAdapter
        if (cartGoodsAdapter == null) {
            cartGoodsAdapter = CartGoodsAdapter()
            rvGoods.layoutManager = LinearLayoutManager(context)
            rvGoods.adapter = cartGoodsAdapter
        }
        // Reassigned on every bind so that a reused inner adapter reports the current holder's
        // position, not the position of an earlier shop.
        cartGoodsAdapter.noifCount={type,goodsPosition-> noifCount(type,holder.layoutPosition,goodsPosition) }
        cartGoodsAdapter.setList(item.goodsList)
        val cbSelect = holder.getView<CheckBox>(R.id.cbSelect)
        // Removing the old listener first stops the programmatic isChecked below from firing the
        // previous bind's listener and rewriting another shop's goods.
        cbSelect.setOnCheckedChangeListener(null)
        cbSelect.isChecked = item.isCartCheck
        // On a user toggle, copies the box state into every goods item of this shop and redraws
        // the inner list.
        val checkBoxListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            for (goodsBean in item.goodsList) {
                goodsBean.checked = cbSelect.isChecked
            }
            cartGoodsAdapter.notifyDataSetChanged()
            checkBoxBackCall()
        }
        // Kept on the view so it can be reattached after a silent state update
        cbSelect.tag=checkBoxListener
        cbSelect.setOnCheckedChangeListener(checkBoxListener)
        // A single goods toggle updates the shop box with its listener detached, so the change
        // does not spread back over all goods; the listener stored in the tag is then reattached.
        cartGoodsAdapter.checkBoxCallBack = { position, isChecked ->
            item.goodsList[position].checked =isChecked
            val cartCheck = item.isCartCheck
            cbSelect.setOnCheckedChangeListener(null)
            if (cbSelect.isChecked != cartCheck) cbSelect.isChecked = cartCheck
            cbSelect.setOnCheckedChangeListener(cbSelect.tag as CompoundButton.OnCheckedChangeListener)
            checkBoxBackCall()
        }
        cartGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            jumpGoods(
                context, cartGoodsAdapter.getItem(position).goodsId
            )
        }
        holder.getView<View>(R.id.tvShopName).setOnClickListener {
            jumpShop(context, item.shopId)
        }
    }
}
