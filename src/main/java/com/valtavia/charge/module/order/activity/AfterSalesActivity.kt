/*
 * Shows one order item's shop, image, name, quantity and price, and offers two tap targets that
 * open the refund or the exchange screen. Both pass on the same goods object and order id. The
 * order id is read in initView before either tap handler is set.
 */
package com.valtavia.charge.module.order.activity

import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.ActivityAfterSalesBinding
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.SpanUtils

class AfterSalesActivity : ViewActivity<ActivityAfterSalesBinding>() {
    /**
     * Falls back to an empty GoodsBean when the intent has no goods, so the views and the
     * forwarded extras never get null.
     */
    val goods by lazy {
        intent.getParcelableExtra<GoodsBean>("goods") ?:GoodsBean()
    }

    var orderId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitle("退款/售后")
        initView()
    }

    private fun initView() {
        orderId = intent.getIntExtra("orderId", 0)

        binding.vRefund.singleClick {
            startActivity(RefundActivity::class.java) {
                putExtra("goods",goods)
                putExtra("orderId",orderId)
            }
        }
        binding.vChange.singleClick {
            startActivity(ChangeActivity::class.java) {
                putExtra("goods",goods)
                putExtra("orderId",orderId)
            }
        }

        binding.apply {
            binding.tvShopName.text=goods.shopName
            ivImage.load(goods.coverUrl)
            tvName.text=goods.goodsName
            val number = goods.number
            // A number of 0 shows just "x", and 3 shows "x3".
            tvCount.text="x${if (number == 0) "" else number.toString()}"
           // The currency sign is drawn at 12 and the amount at 19, both converted to pixels, so
           // the price reads as a small sign beside a larger figure.
           SpanUtils.with(binding.tvPrice).append("¥").setFontSize(12.toPx)
               .append(goods.retailPrice.toString())
               .setFontSize(19.toPx)
               .create()
        }

    }
}
