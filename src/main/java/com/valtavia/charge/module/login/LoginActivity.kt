/*
 * Drives a login screen built on a data-bound layout and LoginViewModel. onCreate wires the view
 * model, status bar, agreement text and dialogs in that order. The user info observer saves each
 * result and then takes one of three paths. If state is 2 it logs out and shows a DisableDialog.
 * If province, city and district are all blank it prompts for an address. Otherwise it leaves the
 * screen. An address picked in selectAddressDialog is passed into hintDialog. hintDialog's
 * callback sends the address to setAddress, which saves it through the view model and mirrors it
 * into stored user info before finishing.
 */
package com.valtavia.charge.module.login

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.R
import com.valtavia.charge.appBase.DataActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.AreaBean
import com.valtavia.charge.databinding.ActivityLoginBinding
import com.valtavia.charge.dialog.CommonlyAddressHintDialog
import com.valtavia.charge.dialog.DisableDialog
import com.valtavia.charge.dialog.SelectAddressDialog
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.setClickSpan
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.widget.CountDownButton
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class LoginActivity : DataActivity<ActivityLoginBinding>(R.layout.activity_login) {

    //使用了kotlin属性代理中的委托
    val hintDialog by lazy { CommonlyAddressHintDialog(this) }
    /**
     * Created on first access; initDialog touches it while setting callbacks, so it already exists
     * before any tap can reach it.
     */
    val selectAddressDialog by lazy { SelectAddressDialog(this) }

    val viewModel by viewModels<LoginViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //ViewModel初始化
        initViewModel()

        //沉浸式状态栏
        immerseStatusBar()
        //设置状态栏字体颜色
        setStatusBarTextColor(false)

        //根据状态栏高度设置顶部外边距
        BarUtils.addMarginTopEqualStatusBarHeight(binding.cl)

        // Both run inside onCreate, so hintDialog's callbacks are in place before the login button
        // can be tapped.
        initView()
        initDialog()
    }

    //ViewModel初始化
    fun initViewModel() {
        super.initViewModel(viewModel)
        binding.viewModel = viewModel
        // Saving the info and posting the cart event with value 1 happen before the state check,
        // so they also run when state is 2.
        viewModel.userInfoData.observe(this, { info ->
            UserUtils.setUserInfo(info)
            LiveEventBus.get("upDataCart", Int::class.java).post(1)
            when (info.state) {
                2 -> {
                    UserUtils.logout()
                    val dialog = DisableDialog(this)
                    dialog.setDismissCallback {
                        // proSecond is assigned through the class rather than this button, so the
                        // reset reaches state beyond this one instance.
                        binding.btnCown.onCancel()
                        CountDownButton.proSecond = 0
                        finish()
                    }
                    dialog.showDialog()
                }
                else -> {
                    // A single non-blank field among the three counts as having an address and
                    // leaves the screen.
                    if (info.city.isNullOrBlank() && info.district.isNullOrBlank() && info.province.isNullOrBlank()) {
                        //默认地址
                        hintDialog.showDialog()
                    } else {
                        onBackPressed()
                    }
                }
            }

        })
    }

    private fun initView() {
        // A transparent highlight keeps a tapped span from painting a background over the
        // agreement text.
        binding.tvExplain.highlightColor = Color.TRANSPARENT

        // Each color and click span applies to the segment appended just before it, so only the
        // two bracketed titles are clickable.
        SpanUtils.with(binding.tvExplain)
            .append("登录即代表同意")
            .setForegroundColor(getColorCompat(R.color.colorAAAEBD))
            .append("《用户协议》")
            .setClickSpan {
                val protocol = Api.protocol
                LogUtils.e(protocol)
                WebViewActivity.jump(this@LoginActivity, protocol, "用户协议")
            }
            .setForegroundColor(getColorCompat(R.color.color295C8E))
            .append("和")
            .setForegroundColor(getColorCompat(R.color.colorAAAEBD))
            .append("《用户隐私政策》")
            .setClickSpan {
                WebViewActivity.jump(this@LoginActivity, Api.privacy, "隐私政策")
            }
            .setForegroundColor(getColorCompat(R.color.color295C8E))
            .create()
        binding.btnCown.setHintText("倒计时%ds")
        binding.btnLogin.singleClick {
            hintDialog.showDialog()
        }
    }

    private fun initDialog() {
        hintDialog.callback = { province, city, area ->
            setAddress(province, city, area)
        }
        hintDialog.dismissCallback = {
            finish()
        }
        hintDialog.commonlyAddressCallBack = {
            selectAddressDialog.showDialog(true)
        }
        // The fourth value is ignored; only province, city and area reach hintDialog.
        selectAddressDialog.callback = { province, city, area, _ ->
            hintDialog.setMessage(province, city, area)
        }
    }

    private fun setAddress(province: AreaBean, city: AreaBean, area: AreaBean) {
        // Null area names are sent as empty text, while the stored user info below keeps the raw
        // values, so a null city stays null there.
        viewModel.setAddress(
            province.area ?: "",
            city.area ?: "",
            area.area ?: ""
        ).observe(this) {
            showToast(it)
            // Updating the stored profile here makes it match the address just sent before the
            // screen closes.
            UserUtils.modifyUserInfo {
                userInfo ->
                userInfo.province = province.area
                userInfo.city = city.area
                userInfo.district = area.area
            }
            finish()
        }
    }

}
