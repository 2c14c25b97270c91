/*
 * Withdrawal screen: it reads the available income passed in the intent and shows either an
 * add-card panel or the bound bank card from the cached user info. Binding and unbinding a card
 * post to the server and, on success, rewrite the cached user info. isShowAddBank and initBankData
 * then read that cache, so the screen reflects the change without reloading. The withdraw button
 * checks the typed amount against incomeAmount, asks for confirmation in a snackbar, then calls
 * show, which posts the request and closes the screen. initdata separately fetches the rule text
 * shown under the form.
 */
package com.valtavia.charge.module.user.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.databinding.ActivityShowBinding
import com.valtavia.charge.module.user.ui.dialog.AddBankDialog
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.CustomVerticalCenterSpan
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.editInitFloat
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.infoBankNum
import com.valtavia.charge.utils.singleClick
import rxhttp.RxHttp
import rxhttp.toMsg
import rxhttp.toParser
import rxhttp.toSuccess

//提现
class ShowActivity : ViewActivity<ActivityShowBinding>() {
    /**
     * Defaults to 0.0 when the caller passes no extra, and with 0.0 every withdrawal is rejected
     * as insufficient.
     */
    val incomeAmount by lazy {
        intent.getDoubleExtra("incomeAmount", 0.0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColorCompat(R.color.grayf8)
        binding.toolbar.toolbar.setBackgroundResource(R.color.grayf8)
        initTitle("提现")
        setTvRight("提现记录") {
            startActivity(ShowRecordActivity::class.java)
        }
        initView()
        initdata()
    }

    //初始化布局
    private fun initView() {
        //判断是否绑定银行卡 in 或 out
        if (isShowAddBank()) {
            binding.rlAddBank.visibility = View.VISIBLE
        } else {
            // 初始化绑定银行卡数据
            initBankData()
        }
        editInitFloat(binding.etShowPrice)
        binding.etShowPrice.requestFocus()
        // Uses Double's toString, so an income of 150 shows as "可提现金额150.0".
        initEtShowPriceHint("可提现金额$incomeAmount")
        binding.tvAllShow.singleClick {
            // Fills in the full amount with the same Double formatting, so it parses back to
            // exactly incomeAmount and passes the checks below.
            binding.etShowPrice.setText(incomeAmount.toString())
        }

        //添加银行卡
        binding.tvAddBank.singleClick {
            AddBankDialog(this@ShowActivity) { bankNum: String, name: String, bankname: String ->
                updateBank(bankNum, name, bankname)
            }.showDialog()
        }

        //解绑银行卡
        binding.tvUnBind.singleClick {
            this@ShowActivity.showAlerter("确定要解绑该银行卡吗", "立即解绑") {
                unBandingBank()
            }
        }

        //提现
        binding.btnShow.singleClick {
            var showPrice = binding.etShowPrice.text.toString().trim()
            // Empty or unparseable input becomes 0.0 and is rejected by the next check.
            val amount = showPrice.toDoubleOrNull() ?: 0.0
            if (amount == 0.0) {
                this@ShowActivity.showAlerter("请输入想提现的金额,金额不少于0元")
                return@singleClick
            }
            // Example: with incomeAmount 100.0, an amount of 120.0 is rejected, while 100.0 is
            // allowed because the comparison is strict.
            if (incomeAmount < amount || incomeAmount == 0.0) {
                this@ShowActivity.showAlerter("可提现金额不足")
                return@singleClick
            }

            // The request is sent only if the user taps the snackbar action; dismissing the
            // snackbar sends nothing.
            this@ShowActivity.showSnackBar(
                "确定要提现${amount}元吗",
                actionText = "确定",
                listener = { _, _ -> show(amount) })
        }

    }

    /**
     * 单独设置hint 的字体大小
     */
    fun initEtShowPriceHint(hint: String) {
        // The hint is a leading space sized with AbsoluteSizeSpan(27.toPx), followed by the hint
        // text under CustomVerticalCenterSpan(13.toPx). Each span is set on its own piece before
        // appending, so it covers only that piece.
        val builder = SpannableStringBuilder()

        // empty str
        val spaceString = SpannableString(" ")
        spaceString.setSpan(
            AbsoluteSizeSpan(27.toPx),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spaceString)

        // 添加纯文字
        val hintString = SpannableString(hint)
        hintString.setSpan(
            CustomVerticalCenterSpan(13.toPx.toFloat()),
            0,
            hint.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(hintString)

        binding.etShowPrice.hint = builder
    }

    /**
     * 是否展示添加银行卡/展示银行卡数据
     */
    fun isShowAddBank(): Boolean =
        UserUtils.getUserInfo()?.run {
            (accountName.isNullOrBlank() || bankName.isNullOrBlank() || bankNo.isNullOrBlank())
        } ?: true

    /**
     * 初始化绑定银行卡数据
     */
    fun initBankData() {
        // With no cached user info this does nothing, so the add-card panel keeps its current
        // visibility.
        val infoBean = UserUtils.getUserInfo()
        infoBean?.run {
            binding.rlAddBank.visibility = View.GONE
            binding.tvBankNum.run {
                // The font is loaded from assets again on every call.
                typeface =
                    Typeface.createFromAsset(this@ShowActivity.assets, "BankNumFont.ttf");   //设置字体
                text = infoBankNum(bankNo)
            }
            binding.tvBankName.run {
                text = bankName
            }
        }
    }

    /**
     * 添加银行卡
     */
    fun updateBank(bankNum: String, name: String, bankname: String) {
        launch("添加银行卡") {
            val success = RxHttp.postJson("api/updateBank")
                .add("accountName", name)
                .add("bankName", bankname)
                .add("bankNo", bankNum)
                .toSuccess().await();
            // The cache is changed only after the server reports success, and initBankData must
            // run after it because it reads the updated cache.
            if (success) {
                UserUtils.getUserInfo()?.run {
                    accountName = name
                    bankName = bankname
                    bankNo = bankNum
                    UserUtils.setUserInfo(this)
                }
                initBankData()
                this@ShowActivity.showToast("添加银行卡成功")
            }
        }
    }

    /**
     * 解绑银行卡
     */
    fun unBandingBank() {
        launch("解绑中") {
            val success = RxHttp.get("api/unBandBank")
                .toSuccess().await();
            if (success) {
                UserUtils.getUserInfo()?.run {
                    // Blanking the fields makes isShowAddBank return true on later checks.
                    accountName = ""
                    bankName = ""
                    bankNo = ""
                    UserUtils.setUserInfo(this)
                }
                binding.rlAddBank.visibility = View.VISIBLE
                this@ShowActivity.showToast("解绑成功")
            }
        }
    }

    /**
     * 提现申请
     */
    fun show(showPrice: Double) {
        launch("提现申请中") {
            val msg = RxHttp.postJson("api/account/depositApply")
                .add("depositMoney", showPrice)
                .toMsg().await()
            // Shows the message returned by toMsg, then leaves the screen.
            this@ShowActivity.showToast(msg)
            onBackPressed()
        }
    }

    private fun initdata() {
        launch("数据初始化") {
            val rule = RxHttp.get("api/account/depositRule")
                .toParser<String>(object : ResponseParser<String>() {})
                .await()
            // The server's rule text is shown under a fixed heading and a line break.
            binding.tvExplain.text = "提现规则：\n" + rule
        }
    }

}
