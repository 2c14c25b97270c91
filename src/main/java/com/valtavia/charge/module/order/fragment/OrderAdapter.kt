/*
 * Binds each order row in a paged order list: it shows the order number, amount and goods count,
 * picks a status label from the numeric orderState, and shows only the action buttons that fit
 * that state. Each row also holds a nested list of the order's goods, which reuses its adapter
 * when the row's view is recycled.
 */
package com.valtavia.charge.module.order.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valtavia.charge.R
import com.valtavia.charge.bean.OrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAdapter: BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.order_adapter), LoadMoreModule {
    init {
        // Registered in init, so the action buttons in every created holder send taps to the
        // host's child-click listener.
        addChildClickViewIds(R.id.tvPay,R.id.tvCancel,R.id.tvRemind,R.id.tvConfirm,R.id.tvExpress,R.id.tvEvaluate)
    }

    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        // setGone hides a view when its condition is true. For example, state 103 shows only
        // tvConfirm and tvExpress among the buttons.
        holder.setText(R.id.tvOrderNum,"订单编号:${item.orderNo}")
            .setText(R.id.tvPrice,"¥${item.orderAmount}")
            .setText(R.id.tvGoodsCount,"共${item.goodsCount}类商品")
            //待付款
            .setGone(R.id.tvPay,item.orderState!=101)
            .setGone(R.id.tvCancel,item.orderState!=101)
            //待发货
            .setGone(R.id.tvRemind,item.orderState!=102)
            //待收货
            .setGone(R.id.tvConfirm,item.orderState!=103)
            .setGone(R.id.tvExpress,item.orderState!=103)
            //待评价
            .setGone(R.id.tvEvaluate,item.orderState!=104)
            .setGone(R.id.tvCan,item.orderState==100||item.orderState==105)
        //已取消:100,待付款:101,待发货:102,待收货:103,待评价:104,已评价:105
        holder.setText(R.id.tvState,when(item.orderState){
            // Refund (2xx) and return (3xx) codes only set this label. Codes not listed here, such
            // as 202, get an empty label.
            100->"已取消"
            101->"待付款"
            102->"待发货"
            103->"待收货"
            104->"待评价"
            105->"已评价"
            200->"退款关闭"
            201->"退款中"
            203->"退款失败"
            300->"退货关闭"
            301->"退货中"
            302->"退货成功"
            303->"退货失败"
            else ->""
        })

        val view = holder.getView<RecyclerView>(R.id.recyclerView)
        var goodsAdapter:OrderGoodsAdapter? = null
        // A recycled holder may already have an OrderGoodsAdapter, so it is reused instead of
        // setting a new adapter and layout manager on every bind.
        if (view.adapter is OrderGoodsAdapter){
            goodsAdapter = (view.adapter as OrderGoodsAdapter)
        }else{
            goodsAdapter = OrderGoodsAdapter()
            view.adapter =goodsAdapter
            view.layoutManager = LinearLayoutManager(context)
        }
        // This replaces the goods the recycled row showed for its previous order.
        goodsAdapter.setList(item.goodsList)
    }

}
