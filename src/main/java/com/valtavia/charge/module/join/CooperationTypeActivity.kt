/*
 * Collects a cooperation application made of an address, a contact name, a phone number and three
 * uploaded images, then posts it as JSON. Each of the three image slots opens the shared picker
 * dialog. The picked Uri is copied into a cache file, compressed and uploaded, and the returned
 * fullPath is stored in that slot's URL field and shown in its view. Confirm validates the fields
 * in order and submits only when all three URLs are set. The type comes from the intent extra; it
 * picks the title and is sent with the request.
 */
package com.valtavia.charge.module.join

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.databinding.ActivityCooperationTypeBinding
import com.valtavia.charge.dialog.SelectImageDialog
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.fileCompress
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.upload
import java.io.File
import java.io.FileOutputStream
import rxhttp.RxHttp
import rxhttp.toParser

class CooperationTypeActivity: ViewActivity<ActivityCooperationTypeBinding>() {

    /**
     * These hold the server paths for slots 1, 2 and 3 as set by uploadImage. Each stays null
     * until its upload finishes, and btnConfirm refuses to submit while any of them is null or
     * blank.
     */
    var imageUrl1: String? = null
    var imageUrl2: String? = null
    var imageUrl3: String? = null

    /**
     * 0:店铺入驻、1:配货商入驻、2：厂商入驻、3：区代理商入驻、4：省代理商入驻
     */
    var type: Int = 0
    /**
     * One instance serves all three slots. Each slot's click reassigns callBack, so a picked image
     * goes to the slot that was tapped last.
     */
    val selectImageDialog = SelectImageDialog()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // A missing extra gives 0. Values outside 0 to 4 set no title but are still sent as type
        // in commitData.
        type = intent.getIntExtra("cooperation_type", 0)
        when (type) {
            0 -> initTitle("店铺入驻")
            1 -> initTitle("配货商入驻")
            2 -> initTitle("厂商入驻")
            3 -> initTitle("区代理商入驻")
            4 -> initTitle("省代理商入驻")
            else -> {}
        }
    }

    private fun initView() {
        binding.apply {
            ivUpload1.singleClick {
                selectImageDialog.show(supportFragmentManager, "")
                selectImageDialog.callBack = {
                    val file = uriToFile(it)
                    uploadImage(file, binding.ivUpload1, 1)
                }
            }

            ivUpload2.singleClick {
                selectImageDialog.show(supportFragmentManager, "")
                selectImageDialog.callBack = {
                    val file = uriToFile(it)
                    uploadImage(file, binding.ivUpload2, 2)
                }
            }

            ivUpload3.singleClick {
                selectImageDialog.show(supportFragmentManager, "")
                selectImageDialog.callBack = {
                    val file = uriToFile(it)
                    uploadImage(file, binding.ivUpload3, 3)
                }
            }

            btnConfirm.singleClick {
                val address = etAddress.text.toString()
                val contact = etContact.text.toString()
                val phone = etPhone.text.toString()
                // The checks run in this order and stop at the first failure, so only one toast
                // appears. For example, a blank address together with a missing licence image
                // shows only the address prompt.
                if (address.isBlank()) {
                    this@CooperationTypeActivity.showToast("请输入联系地址")
                    return@singleClick
                }
                if (contact.isBlank()) {
                    this@CooperationTypeActivity.showToast("请输入联系人姓名")
                    return@singleClick
                }
                if (phone.isBlank()) {
                    this@CooperationTypeActivity.showToast("请输入手机号码")
                    return@singleClick
                }
                if (imageUrl1.isNullOrBlank()) {
                    this@CooperationTypeActivity.showToast("请上传营业执照")
                    return@singleClick
                }
                if (imageUrl2.isNullOrBlank()) {
                    this@CooperationTypeActivity.showToast("请上传身份证")
                    return@singleClick
                }
                if (imageUrl3.isNullOrBlank()) {
                    this@CooperationTypeActivity.showToast("请上传门头照片")
                    return@singleClick
                }
                commitData(address, contact, phone)
            }
        }
    }

    private fun commitData(address: String, contact: String, phone: String) {
        launch("数据较验中") {
            RxHttp.postJson("api/cooperation/create")
                .add("urlLicence", imageUrl1)
                .add("urlId", imageUrl2)
                .add("urlShop", imageUrl3)
                .add("address", address)
                .add("contactName", contact)
                .add("phone", phone)
                .add("type", type)
                .toParser(object : ResponseParser<Any>() {})
                .await()
            // finish is reached only if await returns normally, so the form closes only after the
            // request completes.
            finish()
        }
    }

    /**
     * 将uri转为File
     */
    private fun uriToFile(uri: Uri): File {
        // On any exception the stack trace is printed and a File under cacheDir named with the
        // current time is returned. This method never writes to that file.
        return try {
            val stream = contentResolver.openInputStream(uri)
                ?: throw IllegalArgumentException("Cannot open stream")

            // createTempFile picks a unique image_*.jpg name in cacheDir. Both streams are closed
            // by use even if copyTo throws.
            File.createTempFile("image_", ".jpg", cacheDir)
                .also { file ->
                    stream.use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // 失败时返回默认文件路径
            File(cacheDir, "temp_${System.currentTimeMillis()}.jpg")
        }
    }

    /**
     * 上传图片到服务器并保存返回的地址
     */
    private fun uploadImage(file: File, imageView: ImageView, pos: Int) {
        launch("上传资料") {
            val compressed = fileCompress(file)
            val bean = upload(compressed)
            // pos selects the field to fill. Any pos other than 1 to 3 stores nothing, but the
            // image is still loaded into the view.
            when (pos) {
                1 -> imageUrl1 = bean.fullPath
                2 -> imageUrl2 = bean.fullPath
                3 -> imageUrl3 = bean.fullPath
            }
            // A null fullPath becomes an empty string here, and the upload icon is passed as the
            // placeholder drawable.
            imageView.load(bean.fullPath.orEmpty(), R.drawable.baseline_file_upload_24)
        }
    }
}
