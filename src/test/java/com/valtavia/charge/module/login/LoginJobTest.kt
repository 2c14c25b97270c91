/*
 * Walks the SMS login that starts from the My tab. The send-code button raises a captcha dialog,
 * which is answered with the value the stub stored for the newest captcha key. A countdown on the
 * send button must not restart when tapped mid-run and must end with the label reset. Login with
 * the stub's SMS code must leave a token that maps to the new user. That new user is then asked
 * for a common address, picked province, then city, then district in SelectAddressDialog, and
 * saved both on the backend and in the local user info.
 */
package com.valtavia.charge.module.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.valtavia.charge.databinding.ActivityLoginBinding
import com.tencent.mmkv.MMKV
import com.valtavia.charge.AppTest
import com.valtavia.charge.R
import com.valtavia.charge.bean.AreaBean
import com.valtavia.charge.dialog.SelectAddressDialog
import com.valtavia.charge.module.main.MainActivity
import com.valtavia.charge.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginJobTest : AppTest() {

    /**
     * RecyclerView binds only rows near the visible area, so the row is scrolled to first;
     * otherwise `findViewHolderForAdapterPosition` returns null.
     */
    private fun SelectAddressDialog.pick(name: String) {
        val i = selectAda.data.indexOfFirst { (it as AreaBean).area == name }
        rvSelect.scrollToPosition(i)
        settle()
        rvSelect.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        settle()
    }

    @Test
    fun smsLoginKeepsTheTokenAndAsksANewUserForAnAddress() {
        // Stores the value that agreeing to the policy leaves, so the consent dialog does not
        // stand in front of the home screen.
        MMKV.mmkvWithID("app").encode("first", false)
        val main = launch<MainActivity>().get()
        main.binding.tvMy.performClick()
        settle()
        val login = launch<LoginActivity>(nextStarted()).get()
        // The activity's data binding is recovered from the first child of the content frame.
        val b = DataBindingUtil.findBinding<ActivityLoginBinding>(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val phone = "13800000002"
        b.etPhone.setText(phone)
        // Snapshots the existing captcha keys, so the key the stub adds after the tap identifies
        // this request's captcha.
        val captchas = state.captchas.keys.toSet()
        b.btnCown.performClick()
        waitUntil { (state.captchas.keys - captchas).isNotEmpty() }
        val captcha = latestDialog() as AlertDialog
        captcha.findViewById<EditText>(R.id.et_code).setText(state.captchas[(state.captchas.keys - captchas).first()])
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1500)
        // The countdown flag turns true only after the captcha was accepted and the code was sent.
        waitUntil { login.viewModel.countDownStart.get() }
        assertTrue(b.btnCown.text.contains("s"))
        // Idles 20 s into the countdown and then taps again; after 41 more seconds (61 s in all),
        // the label must be back to its initial text, so the second tap did not restart a long
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        b.btnCown.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        assertEquals("获取验证码", b.btnCown.text.toString())

        // The stub records the SMS code per phone number, so the correct code is read from there.
        b.etCode.setText(state.smsCodes[phone])
        // The agreement box must be ticked before login proceeds.
        b.cbAgree.performClick()
        b.btnLogin.performClick()
        waitUntil { login.shows("请选择常用地址") }
        // The token saved locally must map, in the stub, to the id of the user created for this
        // phone.
        assertEquals(state.users.first { it.phoneNumber == phone }.userId, state.tokens[UserUtils.getToken()])
        assertEquals(phone, UserUtils.getUserInfo()!!.phoneNumber)

        login.hintDialog.binding.tvMessage.performClick()
        settle()
        login.selectAddressDialog.apply { pick("浙江省"); pick("杭州市"); pick("西湖区") }
        assertTrue(login.shows("浙江省 - 杭州市 - 西湖区"))
        login.hintDialog.binding.btnConfirm.performClick()
        waitUntil { login.isFinishing }
        // The district is checked on the stub's user record and the city in the locally cached
        // user info.
        assertEquals("西湖区", state.users.first { it.phoneNumber == phone }.district)
        assertEquals("杭州市", UserUtils.getUserInfo()!!.city)
    }
}
