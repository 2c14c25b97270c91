/*
 * Screen for uploading a contract image for the cooperation type passed in the intent. On start it
 * fetches the current status: status 4 shows a message and hides confirm, and status 5 shows the
 * rejection reason. Picking an image copies it to a cache file, then compresses, uploads and
 * previews it, storing the returned path in imageUrl. Confirm posts that path with the type and
 * closes the screen.
 */
package com.valtavia.charge.module.join

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.CooperationBean
import com.valtavia.charge.databinding.ActivityContractBinding
import com.valtavia.charge.dialog.SelectImageDialog
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.fileCompress
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.upload
import rxhttp.RxHttp
import rxhttp.toParser
import java.io.File
import java.io.FileOutputStream

class ContractActivity:ViewActivity<ActivityContractBinding>() {
    var cooperation:CooperationBean?=null
    var type=0
    var imageUrl:String?=null
    val selectImageDialog=SelectImageDialog()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("上传合同")
        initView()
        initData()
    }

    private fun initView(){

        binding.ivUpload.singleClick {
            selectImageDialog.show(supportFragmentManager,"")
            // The callback is reassigned on every tap, so only the latest pick reaches
            // uploadImage.
            selectImageDialog.callBack={ uri->
                uploadImage(uriToFile(uri),binding.ivUpload)
            }
        }

        binding.btnConfirm.singleClick {
            if (imageUrl.isNullOrBlank()) {
                showToast("请上传合同")
                return@singleClick
            }
            commitData()
        }

        binding.btnDownload.singleClick {

        }
    }

    private fun initData(){
        // A missing extra gives type 0, which is still sent to both endpoints.
        type=intent.getIntExtra("cooperation_type",0)
        getCooperationStatus()
    }

    private fun getCooperationStatus(){
        launch("数据较验中") {
            cooperation=RxHttp
                .postJson("api/cooperation/statustype")
                .add("type",type)
                .toParser(object : ResponseParser<CooperationBean>() {})
                .await()
            // If the response is null, neither branch runs and the default layout stays as it is.
            if(cooperation?.status==4){
                binding.tvReason.visibility = View.VISIBLE
                binding.tvReason.text="合同审核已通过"
                binding.btnConfirm.visibility=View.GONE
            }else if(cooperation?.status==5){
                binding.tvReason.visibility = View.VISIBLE
                binding.tvReason.text="合同审核未通过,原因:${cooperation!!.txtReason2}"
            }
        }
    }

    private fun commitData(){
        launch("数据较验中") {
            RxHttp
                .postJson("api/cooperation/contract")
                .add("urlContract",imageUrl)
                .add("type",type)
                .toParser(object : ResponseParser<Any>() {})
                .await()
            finish()
        }
    }

    /**
     * Copies the content behind the picked uri into a private cache file so it can be compressed
     * and uploaded as a plain File.
     */
    fun uriToFile(uri:Uri):File{
        return try {
            // A null stream is turned into an exception so the catch below handles it like any
            // other read failure.
            val inputStream=contentResolver.openInputStream(uri)?:throw IllegalArgumentException("Cannot open stream")
            // createTempFile adds a unique part between prefix and suffix, so repeated picks do
            // not overwrite each other.
            val tmpFile=File.createTempFile("image_",".jpg",cacheDir)
            // use closes both streams even when copyTo throws.
            inputStream.use { input->
                FileOutputStream(tmpFile).use { output->
                    input.copyTo(output)
                }
            }
            tmpFile
        }catch (e:Exception){
            e.printStackTrace()
            File(cacheDir,"temp_${System.currentTimeMillis()}.jpg")
        }
    }

    fun uploadImage(file: File, imageView: ImageView){
        launch("上传资料") {
            // The compressed copy, not the original, is what gets uploaded.
            val compress=fileCompress(file)
            val bean=upload(compress)
            // Confirm sends this value, and is refused while it is null (no upload completed).
            imageUrl=bean.fullPath
            // A null path loads as an empty string, with the upload icon as the fallback image.
            imageView.load(bean.fullPath.orEmpty(),R.drawable.baseline_file_upload_24)
        }
    }
}
