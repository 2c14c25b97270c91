/*
 * Screen for filing a repair report on a charging facility, pile and port whose ids arrive in the
 * intent. On create it shows the name, loads fault types from the server into a checkable list,
 * and wires an image picker. Tapped types are kept in repairTypes, which the inner adapter reads
 * on every bind to draw each row's check state. On confirm the input is validated, the picked
 * images are compressed and uploaded, and the uploaded file names are posted with the ids, types
 * and description. A message is then shown and the screen closes.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.Manifest
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.SelectImageAdapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.MaintainTypeBean
import com.valtavia.charge.databinding.ActivityRepairBinding
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.multipltUpload
import com.valtavia.charge.utils.permission
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.urisCompress
import com.valtavia.charge.widget.ShapeCheckedTextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import rxhttp.RxHttp
import rxhttp.toMsg
import rxhttp.toParser

/**
 * @Description 报修
 */
class RepairActivity : ViewActivity<ActivityRepairBinding>() {
    /**
     * Created on first use because it needs the fragment manager. It holds the picked images, and
     * its rows expose the ivDel and ivAdd child views handled below.
     */
    val selectAda: SelectImageAdapter by lazy { SelectImageAdapter(supportFragmentManager) }
    val typeAda: RepairTypeAdapter = RepairTypeAdapter()
    /**
     * Selected fault types in tap order. RepairTypeAdapter checks membership in this list to
     * render each row.
     */
    val repairTypes: MutableList<MaintainTypeBean> = mutableListOf()
    /**
     * A missing extra becomes 0, and that 0 is sent as the facility id in the publish request; the
     * same holds for the pile and port ids.
     */
    val facilityId: Int by lazy {
        intent.getIntExtra("facilityId", 0)
    }
    val pileId: Int by lazy {
        intent.getIntExtra("pileId", 0)
    }
    val portId: Int by lazy {
        intent.getIntExtra("portId", 0)
    }
    val name: String by lazy {
        intent.getStringExtra("name") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("报修")
        initView()
        initData()
    }

    private fun initView() {
        binding.tvName.text = name
        SpanUtils.with(binding.textView1).append("选择故障类型").setFontSize(16.toPx)
            .append(" (可多选）").setFontSize(12.toPx)
            .create()
        binding.btnConfirm.singleClick { confirm() }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.rvSelect.adapter = selectAda
        selectAda.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDel -> selectAda.removeAt(position)
                R.id.ivAdd -> {
                    // Adding is refused once the adapter's data list holds 4 entries. Otherwise
                    // storage and camera permissions are requested before the picker opens.
                    if (selectAda.data.size >= 4) {
                        showToast("最多只能选择3张图片")
                        return@setOnItemChildClickListener
                    }
                    permission(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                        )
                    ) { selectAda.addImage() }
                }
            }
        }
        binding.rvType.layoutManager = LinearLayoutManager(binding.rvType.context)
        binding.rvType.adapter = typeAda
        typeAda.setOnItemClickListener { _, _, position ->
            val bean = typeAda.getItem(position)
            // A second tap on a row removes the item, because membership uses the bean's equals.
            // The row is then rebound so convert redraws its check state from repairTypes.
            if (repairTypes.contains(bean)) {
                repairTypes.remove(bean)
            } else {
                repairTypes.add(bean)
            }
            typeAda.notifyItemChanged(position)
        }
    }

    private fun initData() {

        launch("数据加载中") {
            // await suspends inside the launch block, and setList replaces the adapter's items
            // with the fetched list.
            RxHttp.get("api/maintain/maintainType")
                .toParser(object : ResponseParser<List<MaintainTypeBean>>() {}).await()
                .let {
                    typeAda.setList(it)
                }
        }
    }

    private fun confirm() {
        // Descriptions are joined in tap order, so tapping "A" then "B" gives "A,B". With no
        // selection the result is an empty string, which the isBlank check catches.
        val types = repairTypes.map { it.typeDesc }.joinToString(",")
        // Checks run in this order: types, images, description. The first failure shows an alert
        // and returns before any upload.
        if (types.isBlank()) {
            showAlerter("请选择故障类型")
            return
        }
        val images = selectAda.imageData
        if (images.isEmpty()) {
            showAlerter("请至少上传一张图片")
            return
        }
        val desc = binding.etEvaluate.text.toString().trim()
        if (desc.isBlank()) {
            showAlerter("请填写问题描述")
            return
        }
        launch("数据较验中") {
            // Images are compressed and then uploaded together. The uploaded file names are joined
            // with commas, so two uploads named x and y give "x,y" as picUrl.
            val compress = urisCompress(images)
            LogUtils.e(compress)
            val uploaded = multipltUpload(compress)
            val picUrl = uploaded.map { it.fileName }.joinToString(",")
            LogUtils.e(picUrl)
            RxHttp.postJson("api/maintain/publishMaintain")
                .add("facilityId", facilityId)
                .add("maintainDesc", desc)
                .add("maintainType", types)
                .add("picUrl", picUrl)
                .add("pileId", pileId)
                .add("portId", portId)
                .toMsg().await().let {
                    // The server's message is shown, and the screen finishes only after the
                    // publish call returns.
                    showToast(it)
                    finish()
                }
        }
    }

    inner class RepairTypeAdapter :
        BaseQuickAdapter<MaintainTypeBean, BaseViewHolder>(R.layout.repair_type_adapter) {

        override fun convert(holder: BaseViewHolder, item: MaintainTypeBean) {
            // A selected row gets the select icon at its right edge; other rows get none. Both
            // texts are set to typeDesc, so the label never changes and only isChecked and the
            // icon differ.
            val isSelect = repairTypes.contains(item)
            val textView = holder.getView<ShapeCheckedTextView>(R.id.textView)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (isSelect)
                    ContextCompat.getDrawable(
                        textView.context,
                        R.mipmap.repair_type_select_icon
                    ) else null,
                null
            )
            textView.selectText = item.typeDesc
            textView.unSelectText = item.typeDesc
            textView.isChecked = isSelect
        }
    }
}
