/*
 * Shows the evaluation left on one order. The goods list comes straight from the launching intent,
 * while the score, text and pictures are fetched by order id. onCreate calls initView before
 * loadData, so the picture adapter is already attached when the response fills it. Tapping a
 * picture opens it in a dialog.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.EvaluateBean
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.ActivityMyEvaluateBinding
import com.valtavia.charge.utils.showDialog
import rxhttp.RxHttp
import rxhttp.toParser

class MyEvaluateActivity:ViewActivity<ActivityMyEvaluateBinding>() {
    val imageAda=ImageAdapter()
    /**
     * Falls back to 0 when the intent has no orderId, and that 0 is still sent in the request
     * path.
     */
    val orderId by lazy { intent.getIntExtra("orderId",0) }
    val goods by lazy { intent.getParcelableArrayListExtra<GoodsBean>("goods") }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("我的评价")
        initView()
        loadData()
    }

    private fun initView(){
        binding.rvImage.apply {
            layoutManager= GridLayoutManager(context,3)
            adapter=imageAda
        }
        imageAda.setOnItemChildClickListener{ _, view, position ->
            if (view is ImageView){
                view.showDialog(this@MyEvaluateActivity,imageAda.getItem(position))
            }
        }
        binding.rvGoods.apply {
            layoutManager=LinearLayoutManager(context)
            val orderDetailsGoodsAdapter=OrderDetailsGoodsAdapter()
            orderDetailsGoodsAdapter.setState(102)
            orderDetailsGoodsAdapter.setList(goods)
            adapter=orderDetailsGoodsAdapter
        }
    }

    private fun loadData() {
        launch("数据较验中") {
            // %d in the path is filled with orderId, so 57 gives api/order/orderAppraise/57.
            val bean: EvaluateBean = RxHttp.get("api/order/orderAppraise/%d",
                orderId)
                .toParser(EvaluateBeanParser()).await()
            imageAda.setList(bean.picList)
            // The score is written as the bar's raw progress value, not scaled.
            binding.ratingBar.progress=bean.score
            binding.tvEvaluate.text=bean.appraiseDesc
        }
    }
}
