/*
 * Lets the user rate an order, write a review and attach photos, then submits it. The goods passed
 * in the intent are listed for display, the image adapter collects pictures, and the confirm
 * button validates the rating and text, uploads any compressed images, posts the review,
 * broadcasts a reload event and closes the screen.
 */
package com.valtavia.charge.module.order.activity

import android.Manifest
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.GoodsAdapter
import com.valtavia.charge.appBase.SelectImageAdapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.databinding.ActivityEvaluateBinding
import com.valtavia.charge.utils.multipltUpload
import com.valtavia.charge.utils.permission
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.urisCompress
import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.RxHttp
import rxhttp.toSuccess

/**
 * 发表评价
 */
class EvaluateActivity : ViewActivity<ActivityEvaluateBinding>() {

    val imageAda: SelectImageAdapter by lazy { SelectImageAdapter(supportFragmentManager) }
    val orderId by lazy { intent.getIntExtra("orderId", 0) }
    val goods by lazy {
        // An empty list is used when the intent carries no goods extra.
        intent.getParcelableArrayListExtra<GoodsBean>("goods") ?: arrayListOf()
    }
    val goodsAda = GoodsAdapter(R.layout.place_goods_adapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("发表评价")
        initView()
    }

    private fun initView() {
        binding.rvImage.adapter = imageAda
        // Delete taps remove that image; add taps are refused with a toast once the adapter
        // already holds four entries, otherwise storage and camera permissions are requested
        // before a picture is added.
        imageAda.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDel -> imageAda.removeAt(position)
                R.id.ivAdd -> {
                    if (imageAda.data.size >= 4) {
                        showToast("最多只能选择3张图片");return@setOnItemChildClickListener
                    }
                    permission(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        imageAda.addImage()
                    }
                }
            }
        }

        binding.btnConfirm.singleClick { appraise() }
        binding.rvGoods.layoutManager = LinearLayoutManager(binding.rvGoods.context)
        binding.rvGoods.adapter = goodsAda
        goodsAda.setList(goods)
    }

    private fun appraise() {
        // A progress of 0 means no rating was set, which blocks submission.
        val score = binding.ratingBar.progress
        if (score == 0) {
            showAlerter("请给订单评分");return
        }
        val desc = binding.etEvaluate.text.toString().trim()
        if (desc.isBlank()) {
            showAlerter("请填写评价");return
        }
        launch("数据较验中") {
            // With no images the field is sent as an empty string; otherwise the images are
            // compressed, uploaded, and their returned file names joined with commas, e.g.
            // a.jpg,b.jpg.
            val imgString = if (imageAda.imageData.isEmpty()) ""
            else multipltUpload(
                urisCompress(imageAda.imageData)
            ).map { it.fileName }.joinToString(",")
            RxHttp.postJson("api/order/publishAppraise")
                .add("appraiseDesc", desc)
                .add("appraisePic", imgString)
                .add("orderId", orderId)
                .add("score", score)
                .toSuccess().await()
            this@EvaluateActivity.showToast("评价成功")
            // Tells listeners on the loadOrder channel to reload orders, passing the string 4.
            LiveEventBus.get("loadOrder", String::class.java).post("4")
            finish()
        }
    }

}
