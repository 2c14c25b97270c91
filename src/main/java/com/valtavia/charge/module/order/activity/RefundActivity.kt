/*
 * Runs a screen where the user applies for a refund on one order item, or edits an existing
 * refund. initView reads the ids from the "orderId", "goods" and "refund" intent extras and wires
 * the pickers and the image grid. asVm then observes the view model, and vm.showRefund loads the
 * amounts, goods details and reason list. confirm checks the user's choices and sends a map of
 * fields plus the chosen images to vm.confirm; any result from that call closes the screen.
 */
package com.valtavia.charge.module.order.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.R
import com.valtavia.charge.appBase.SelectImageAdapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.Reason
import com.valtavia.charge.bean.RefundBean
import com.valtavia.charge.databinding.ActivityRefundBinding
import com.valtavia.charge.module.order.RefundViewModel
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.permission
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup

class RefundActivity : ViewActivity<ActivityRefundBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("申请退款")
        initView()
        asVm()
        // goodsId is still 0 unless a goods or refund extra set it, so initView must run before
        // this check. Without an id, no request is made.
        if (goodsId == 0){
            showToast("数据错误")
            finish()
            return
        }
        vm.showRefund(orderId,goodsId,productId)
    }


    private fun asVm() {
        initViewModel(vm)
        vm.showRefund.observe(this){
           binding.apply {
               tvAddress.text = it.address
               tvRefundPrice.text = it.refundAmount.toString()
               tvRefundPrice2.text = "不可修改，最多￥${it.refundAmount}，含发货邮费"
               tvShopName.text = it.shopName

               ivImage.load(it.coverUrl)
               tvName.text = it.goodsName
               // A count of 0 shows a bare "x".
               tvCount.text = "x${if (it.number == 0) "" else it.number}"

               SpanUtils.with(tvPrice)
                   .append("¥").setFontSize(12.toPx)
                   .append(it.retailPrice.toString()).setFontSize(19.toPx)
                   .create()


               // The list is cleared before filling, so a second emission does not duplicate
               // reasons. showReason reads this list, so the picker is empty until data arrives.
               reasonList.clear()
               reasonList.addAll(it.reasonList)

           }


        }

        // The emitted value is ignored; any emission closes the screen.
        vm.confirm.observe(this){
            finish()
        }

    }

    val selectAda by lazy { SelectImageAdapter(supportFragmentManager) }

    var goodsId = 0
    var orderId = 0
    var refundId = 0
    var productId = 0
    /**
     * -1 means the user has not chosen yet, and confirm rejects it. 1 means yes and 0 means no.
     */
    var isRefundGoods = -1

    val vm: RefundViewModel by viewModels()
    private fun initView() {
      binding.apply {
          vReason.singleClick {
                showReason()
          }

          vIsRefundGoods.singleClick {
              XPopup.Builder(this@RefundActivity).isDestroyOnDismiss(true).asBottomList(
                  "是否需要退货",arrayOf("是","否")
              ) { _, text ->
                  tvIsReturn.text = text
                  // Turns the picked label into the 1/0 flag sent by confirm.
                  isRefundGoods = if (text == "是") 1 else 0
              }.show()
          }
          btnConfirm.singleClick {
              confirm()
          }

          rvSelect.adapter = selectAda
          selectAda.setOnItemChildClickListener { adapter, view, position ->
              when(view.id){
                  R.id.ivDel ->{
                      selectAda.removeAt(position)
                  }
                  R.id.ivAdd ->{
                      // Adding is refused once the adapter holds four or more items.
                      if (selectAda.data.size >= 4){
                          this@RefundActivity.showToast("最多只能选择3张图片")
                          return@setOnItemChildClickListener
                      }

                      // addImage runs only inside the callback of the storage and camera
                      // permission request.
                      permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA){
                          selectAda.addImage()
                      }
                  }
              }
          }

          orderId = intent.getIntExtra("orderId",0)

          val goods = intent.getParcelableExtra<GoodsBean?>("goods")
          if (goods != null){
              goodsId = goods.goodsId
              productId = goods.productId
          }

          val refund = intent.getParcelableExtra<RefundBean?>("refund")

              // A refund extra overrides the ids taken from goods and from orderId, and it
              // prefills the return choice, reason, remark and pictures. Without it, refundId
              // stays 0 and is sent as 0.
              if (refund != null) {
                  goodsId = refund.goodsId
                  orderId = refund.orderId
                  refundId = refund.refundId
                  productId = refund.productId
                  isRefundGoods = refund.isRefundGoods
                  binding.tvIsReturn.text = if(refund.isRefundGoods == 1) "是" else "否"
                  val refundReason = refund.refundReason
                  binding.tvReason.text = refundReason
                  // The field must be set as well as the label, because confirm checks the field
                  // and not the label text.
                  this@RefundActivity.refundReason = refundReason
                  binding.etExplain.setText(refund.refundRemark)

                  val urls = ArrayList<Uri>()
                  refund.picList.forEach {
                      // Each stored picture's fullPath is parsed into a Uri, so the grid shows the
                      // refund's existing images.
                      urls.add(Uri.parse(it.fullPath))
                  }
                  selectAda.addData(urls)

              }


      }

    }

    private fun confirm() {
        if (isRefundGoods == -1){
            showAlerter("请选择是否需要退货")
            return
        }
        if (refundReason.isBlank()){
            showAlerter("请选择退款原因")
            return
        }
        // The remark is trimmed and may be empty; no check is made on it.
        var explain = binding.etExplain.text.toString().trim()

        // applyType is always 1. The images go separately as selectAda.imageData, not inside the
        // map.
        vm.confirm(
            mutableMapOf(
                "applyType" to 1,
                "goodsId" to goodsId,
                "isRefundGoods" to isRefundGoods,
                "orderId" to orderId,
                "refundReason" to refundReason,
                "refundRemark" to explain,
                "refundId" to refundId,
                "productId" to productId
            ),
            selectAda.imageData,
        )
    }

    val reasonList = mutableListOf<Reason>()
    var refundReason = ""
    private fun showReason() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asBottomList(
                "请选择退货原因",reasonList.map {
                    it.reasonRemark
                }.toTypedArray()) { _, text ->
                binding.tvReason.text = text
                // The remark text shown in the list is the exact value later sent as refundReason.
                refundReason = text
            }.show()
    }

}
