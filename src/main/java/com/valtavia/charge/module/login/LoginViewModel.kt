/*
 * Runs a phone login flow backed by HTTP calls made with RxHttp. initCode checks the phone number,
 * shows a dialog with a captcha image tied to a random uuid, and requests an SMS code with the
 * typed captcha. A successful request sets countDownStart, and listener clears it again when the
 * countdown ends. login needs the agree flag, a valid phone and an SMS code, then stores the
 * returned token and publishes the fetched UserInfo through userInfoData. setAddress posts an
 * address and exposes the server message as LiveData.
 */
package com.valtavia.charge.module.login

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.net.BaseParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.widget.CountDownButton
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.bumptech.glide.Glide
import rxhttp.RxHttp
import rxhttp.toParser
import java.util.UUID

class LoginViewModel : BaseViewModel() {

    /**
     * Data-binding fields read by initCode and login; all three may be null until the user types.
     */
    val phone = ObservableField<String>()
    val code = ObservableField<String>()
    val invitation = ObservableField<String>()

    /**
     * Set true only after a successful SMS request, and set back to false by listener.onEnd.
     */
    val countDownStart = ObservableBoolean()

    val userInfoData = MutableLiveData<UserInfo>()

    val listener = object : CountDownButton.SimpleCountDownButtonStatusListener() {
        override fun onEnd() {
            countDownStart.set(false)
        }
    }

    /**
     * Aborts with a toast on a malformed phone number before any dialog or network work.
     */
    fun initCode(v: View) {
        val phoneNumber = phone.get()
        val checkPhone = RegexUtils.isMobileExact(phoneNumber)
        if (!checkPhone) {
            showToast("手机号格式错误")
            return
        }

        val dialogView = LayoutInflater.from(v.context).inflate(R.layout.layout_sms_code_captcha, null)
        val ivImg: ImageView = dialogView.findViewById(R.id.iv_img)
        val etCode: EditText = dialogView.findViewById(R.id.et_code)
        //set uuid
        val uuid = UUID.randomUUID().toString()
        Glide.with(dialogView.context)
                .load(System.getProperty("charge.captchaHost", "https://api.captcha-host.example/") + "api/captcha?uuid=$uuid")
                .into(ivImg)

        val alertDialog = AlertDialog.Builder(dialogView.context)
                .setTitle("请输入图形验证码")
                .setView(dialogView)
                .setPositiveButton("确定", { dialog, which ->
                    val captcha = etCode.text.toString()
                    // Blank captcha input shows a toast and sends no request.
                    if (captcha.isNullOrBlank()) {
                        showToast("请输入图形验证码")
                    } else {
                        dialog.dismiss()
                        launch("获取验证码") {
                            val result = RxHttp.postJson("api/v2/getSmsCode")
                                    .setAssemblyEnabled(false)
                                    .add("fromCode", 1)
                                    .add("phoneNumber", phoneNumber)
                                    .add("uuid", uuid)
                                    .add("code", captcha)
                                    .toParser(object : BaseParser<Any>() {})
                                    .await()
                            // A failed result shows the server's msg and leaves the countdown
                            // untouched.
                            if (result.isSuccess()) {
                                countDownStart.set(true)
                            } else {
                                showToast(result.msg)
                            }
                        }
                    }
                })
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .create()
        alertDialog.show()
        // The width is the screen width minus 50.toPx. It is applied after show(), once the dialog
        // window exists.
        alertDialog.window?.setLayout(ScreenUtils.getScreenWidth() - (50.toPx), WindowManager.LayoutParams.WRAP_CONTENT)
        // Forces focus into the captcha field so the soft keyboard can be opened on it right away.
        etCode.isFocusable = true
        etCode.isFocusableInTouchMode = true
        etCode.requestFocus()
        val inputManager = alertDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(etCode, 0)

    }

    /**
     * Written only by agree(v, isChecked); login refuses to run while it is false.
     */
    var agree = false
    fun agree(v: View, isChecked: Boolean) {
        agree = isChecked
    }

    fun login(v: View) {
        if (!agree) {
            SnackbarUtils.with(v).setMessage("请先同意用户协议和隐私政策").show()
            return
        }

        val phoneNumber = phone.get()
        val smsCode = code.get()
        // A missing invitation is sent as an empty promoCode rather than null.
        val promoCode = invitation.get() ?: ""

        val checkPhone = RegexUtils.isMobileExact(phoneNumber)
        if (!checkPhone) {
            showToast("手机号格式错误")
            return
        }

        if (smsCode.isNullOrBlank()) {
            showToast("请填写验证码")
            return
        }

        launch("登录中") {

            val token = RxHttp.postJson("api/login")
                    .setAssemblyEnabled(false)
                    .add("fromCode", 1)
                    .add("phoneNumber", phoneNumber)
                    .add("promoCode", promoCode)
                    .add("smsCode", smsCode)
                    .toParser<String>(object : ResponseParser<String>() {})
                    .await()
            // The token is saved before the user-info request. If the login request throws, no
            // token is stored and no user info is fetched.
            UserUtils.setToken(token)

            // Observers of userInfoData receive the profile only after both requests have
            // completed.
            userInfoData.value = RxHttp.get("api/userInfo")
                    .toParser<UserInfo>(object : ResponseParser<UserInfo>() {})
                    .await()
            showToast("登录成功")


        }
    }


    /**
     * The request runs inside the liveData builder with exHandler as its context, so it starts
     * when the returned LiveData gains an active observer. Its single emission is the server's
     * msg, whether or not the call succeeded.
     */
    fun setAddress(province: String, city: String, district: String): LiveData<String> = liveData(exHandler) {
        val result = RxHttp.postJson("api/setAddress")
                .add("province", province)
                .add("city", city)
                .add("district", district)
                .toParser(object : BaseParser<Any>() {})
                .await()
        emit(result.msg)
    }

}
