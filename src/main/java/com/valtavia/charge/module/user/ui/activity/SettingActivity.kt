/*
 * Runs the account settings screen. It fills the nickname, avatar and phone views from the stored
 * user info, and saves a home-page ad switch in shared preferences. Avatar changes follow this
 * path: image dialog callback, then crop(), then the cropLau result, then setHeader, which
 * compresses, uploads, reports the file name to the server and updates local user info and the
 * view. Nickname changes go from the dialog callback to setNickName. Logout and account
 * cancellation clear the user and leave the screen.
 */
package com.valtavia.charge.module.user.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.databinding.ActivitySettingBinding
import com.valtavia.charge.dialog.SelectImageDialog
import com.valtavia.charge.module.user.ui.dialog.ModifyNicknameDialog
import com.valtavia.charge.net.BaseParser
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.fileCompress
import com.valtavia.charge.utils.file
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.upload
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galrevik.picturepicker.crop.CropContract
import com.galrevik.picturepicker.crop.CropRequest
import com.galrevik.picturepicker.crop.CropResult
import java.io.File
import kotlinx.coroutines.Job
import rxhttp.RxHttp
import rxhttp.toParser

class SettingActivity : ViewActivity<ActivitySettingBinding>() {

    /**
     * Assigned in onCreate, so crop() called before that would throw an uninitialized-property
     * exception.
     */
    lateinit var cropLau: ActivityResultLauncher<CropRequest>

    val selectImageDialog = SelectImageDialog()

    // 修改昵称
    val modifyNicknameDialog by lazy {
        ModifyNicknameDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("我的")

        binding.llHeader.singleClick {
            selectImageDialog.show(supportFragmentManager, "")
        }

        binding.llNickName.singleClick {
            modifyNicknameDialog.showDialog()
        }
        // A value of 0 means on; -1, or a missing key, means off. Any other stored value leaves
        // the switch at its layout default.
        val data= getSharedPreferences("ISOPEN",Context.MODE_PRIVATE).getInt("isopen",-1)
        //根据保存的状态设置开关，-1 表示未开启
        if(-1==data){
            binding.swOpen.setChecked(false)
        }else{
            if(data==0){
                binding.swOpen.setChecked(true)
            }
        }
        //设置开关监听
        binding.swOpen.setOnCheckedChangeListener { buttonView, isChecked ->
            //根据开关状态判断要不要开启广告接收
            if(isChecked){
                val editor= getSharedPreferences("ISOPEN",Context.MODE_PRIVATE).edit()
                editor.putInt("isopen",0)
                // commit writes synchronously on the main thread before the toast is shown.
                editor.commit()
                showToast("开启首页广告推送")
            }else{
                val editor= getSharedPreferences("ISOPEN",Context.MODE_PRIVATE).edit()
                editor.putInt("isopen",-1)
                editor.commit()
                showToast("已关闭并隐藏首页广告推送")
            }
        }
        binding.llLogout.singleClick {
            showSnackBar("确定要退出登录吗", actionText = "立即退出") { _, _ ->
                UserUtils.logout()
                // Posts 0 on the "homeIndex" bus channel before leaving, the same as the
                // cancellation path does.
                LiveEventBus.get("homeIndex", Int::class.java).post(0)
                onBackPressed()
            }
        }

        binding.llUnLog.singleClick {
            showSnackBar("确定要注销吗", actionText = "立即注销") { _, _ ->

                launch("注销中") {
                    val apiBean = RxHttp.get("api/userLogOff").toParser(object : BaseParser<String>() {}).await()
                    // Only code 200 clears the user; any other code keeps the session and shows
                    // nothing here.
                    if (apiBean.code == 200) {
                        UserUtils.logout()
                        LiveEventBus.get("homeIndex", Int::class.java).post(0)
                        onBackPressed()
                        showToast("已注销")
                    }
                }
            }
        }

        initData()
        initDialog()


        // registerForActivityResult must be called before the activity is started, which is why it
        // happens in onCreate and not at crop time.
        cropLau =
            registerForActivityResult(CropContract()) { result: CropResult -> //处理裁剪结果
                result.cropUri?.let { uri ->
                    val file = uri.file
                    setHeader(file)
                }


            }

    }

    private fun initData() {
        binding.tvNickname.text = UserUtils.getUserInfo()?.nickName
        binding.ivHeader.load(UserUtils.getUserInfo()?.avatar.toString(), R.mipmap.header_icon)
        binding.tvPhone.text = UserUtils.getUserInfo()?.phoneNumber

    }

    private fun initDialog() {
        // The picked image goes to cropping, never straight to upload.
        selectImageDialog.callBack = {
            crop(it)
        }
        modifyNicknameDialog.callBack = {
            setNickName(it)
        }
    }


    private fun setNickName(nickname: String) {
        launch("修改昵称") {
            val param = RxHttp.postJson("api/modifyUserInfo")
                .add("nickName", nickname)
            // If await throws, the block stops before the local user info and the label are
            // changed.
            param.toParser(object : NullParser<Any>() {}).await()
            UserUtils.modifyUserInfo {
                it.nickName = nickname
            }
            binding.tvNickname.text = nickname
            showToast("昵称修改成功")
        }
    }

    private fun setHeader(file: File?): Job = launch("修改头像") {
        // A null file fails inside the launched block, so it is handled the same way as upload
        // errors.
        val avatar = file ?: throw IllegalArgumentException("上传头像失败")
        val compressed = fileCompress(avatar)
        val up = upload(compressed)
        val param = RxHttp.postJson("api/modifyUserInfo")
            .add("avatar", up.fileName)
        param.toParser(object : NullParser<Any>() {}).await()
        UserUtils.modifyUserInfo {
            it.avatar = up.fullPath
        }
        // When fullPath is null, an empty string is passed to load.
        binding.ivHeader.load(up.fullPath ?: "", R.mipmap.header_icon)
        showToast("修改头像成功")
    }


    private fun crop(uri: Uri) {
        // The cropped result arrives in the callback registered in onCreate, which calls
        // setHeader.
        cropLau.launch(CropRequest(uri, 1, 1))
    }

}
