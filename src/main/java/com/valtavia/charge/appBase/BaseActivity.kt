/*
 * Base activity that shares title-bar wiring, status-bar styling, coroutine launching with a
 * loading popup, result callbacks keyed by request code, and double-back-to-exit. The lazily built
 * loading popup is the single dialog that launch, initViewModel and the progress helpers all show
 * and dismiss. startActivityForResult stores a callback in resultMap, and onActivityResult later
 * looks it up by request code. Subclasses must call setContentView before initTitle, setTvRight or
 * setBlueStatusBar, since those look up views in the current layout. Top-level Activity extensions
 * supply color, toast, alerter and snackbar helpers.
 */
package com.valtavia.charge.appBase

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valtavia.charge.R
import com.valtavia.charge.utils.StatusBarUtils
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Activity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.snackbar.Snackbar
import com.tapadoo.alerter.Alerter

open class BaseActivity : AppCompatActivity() {

    //双击退出
    var closeTime: Long = 0L

    //按钮快速点击时间
    var lastClick: Long = 0


    //全局的等待弹窗
    val dialog: LoadingPopupView by lazy {
        // Built on first access, so even dismissProgressDialog creates it; outside touches and
        // back cannot close it, only dismiss.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasShadowBg(false)
            .asLoading("数据较验中……")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏字体颜色
        BarUtils.setStatusBarLightMode(this, true)
    }

    protected fun initTitle(title: String) {
        // Requires tvTitle and ivBack in the current layout; the back icon goes through
        // onBackPressed, so fragment handling and the exit check still apply.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    protected fun setTvRight(text: String, listener: View.OnClickListener) {
        // Forces tvRight visible and binds text and listener; calling again replaces the previous
        // listener.
        val view = findViewById<TextView>(R.id.tvRight)
        view.visibility = View.VISIBLE
        view.text = text
        view.setOnClickListener(listener)
    }


    /**
     * 沉浸式状态栏
     */
    protected fun immerseStatusBar() {
        // Lets content draw under the status bar with stable insets, then makes the bar itself
        // transparent.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        setTransparentStatus()
    }

    /**
     * 设置透明状态栏
     */
    protected fun setTransparentStatus() {
        // statusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent-status flag is cleared, hence this order.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Light status bar icons exist only from API 23, so older devices keep the default icon
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * 蓝色status
     */
    protected fun setBlueStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.drawable.header_bg)
        // Pushes the content frame's first child down by the status bar height so the layout
        // starts below the colored bar; its layout params must be margin params or the cast
        // throws.
        val contentView =
            findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        setStatusBarTextColor(false)
    }

    /**
     * 设置酷安分格状态栏
     */
    protected fun setWhiteStatusBar() {
        window.statusBarColor = getColorCompat(R.color.white)//设置状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigns only the light-status-bar flag, replacing earlier system UI flags, so dark
            // icons show on the white bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param isLight 是否白色
     */
    protected fun setStatusBarTextColor(isLight: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons; false clears it;
            // both keep the fullscreen layout flag.
            window.decorView.systemUiVisibility =
                if (isLight) (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }


    /**
     * 启动协程,同时添加异常捕获
     * SupervisorJob 子协程中的异常不会像 Job 那样导致整个协程树被取消，而是子协程被取消
     */
    fun launch(
        hintMessage: String = "",
        block: suspend CoroutineScope.(CoroutineScope) -> Unit
    ): Job {

        // A blank or whitespace-only hint skips the popup, e.g. launch { } shows nothing while
        // launch("Loading") shows it and later hides it.
        val isShowDialog = hintMessage.isNotBlank()
        // lifecycleScope's own job is a SupervisorJob, so a failure here does not cancel other
        // lifecycleScope coroutines, and destroy cancels this one.
        return lifecycleScope.launch(exHandler) {
            if (isShowDialog)
                showProgressDialog(hintMessage)
            block(this)
        }.apply {
            // Completion handlers run on normal end, cancellation and failure, so the popup is
            // dismissed even when block throws or the activity is destroyed.
            invokeOnCompletion {
                if (isShowDialog) dismissProgressDialog()
            }
        }
    }

    /**
     * 初始化viewModel，处理请求后的信息
     */
    fun initViewModel(viewModel: BaseViewModel) {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started; start and end states trigger nothing.
        viewModel.statusLiveData.observe(this) {
            when (it.status) {
                CoroutineState.dialogShowState -> showProgressDialog(it.message)
                CoroutineState.dialogDismissState -> dismissProgressDialog()
                CoroutineState.startState -> {
                }
                CoroutineState.endState -> {
                }
                CoroutineState.successState -> showToast(it.message)
                CoroutineState.failState -> showToast(it.message)
            }
        }
        viewModel.showToase.observe(this) {
            showToast(it)
        }
    }

    fun startActivity(
        cls: Class<*>, block: Intent.() -> Unit = {}
    ) {
        // block configures the intent before launch, e.g. { putExtra("id", 5) } adds an extra.
        val intent = Intent(this, cls)
        intent.block()
        startActivity(intent)
    }

    //用于activity的保存
    val resultMap = mutableMapOf<Int, ((Int, Intent?) -> Unit)>()

    /**
     * startActivityForResult,添加results跳转方式
     */
    protected fun startActivityForResult(
        cls: Class<*>, requestCode: Int, block: Intent.() -> Unit = {},
        callBack: (Int, Intent?) -> Unit
    ) {
        // Registers the callback before starting so the result can find it; reusing a request code
        // replaces the earlier callback.
        resultMap[requestCode] = callBack
        val intent = Intent(this, cls)
        intent.block()
        startActivityForResult(intent, requestCode)
    }

    /**
     * 处理request，回调对应的callBack
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes without a registered callback get only the framework handling.
        resultMap[requestCode]?.let { it(resultCode, data) }
    }

    /**
     * 双击退出
     */
    override fun onBackPressed() {
        // any stops at the first BaseFragment whose onBackPressed returns true, so later fragments
        // are not asked.
        val result = supportFragmentManager.fragments.let {
            it.any { fragment -> fragment is BaseFragment && fragment.onBackPressed() }
        }
        if (!result) {
            // The exit hint applies only to the task's root activity; other activities go back
            // normally.
            if (isTaskRoot()) {
                // Example: a first press at t=10000 with closeTime 0 shows the hint and stores
                // 10000; a second at 11500 is within 3000 ms and exits, while one at 14000 shows
                // the hint again.
                if (System.currentTimeMillis() - this.closeTime > 3000) {
                    this.closeTime = System.currentTimeMillis()
                    showToast("再按返回键退出程序")
                } else {
                    super.onBackPressed()
                }
            } else
                super.onBackPressed()
        }
    }

    //判断快速点击
    protected fun isFast(): Boolean {
        // Returns false, leaving lastClick unchanged, when under 600 ms have passed; otherwise
        // stores now and returns true. E.g. accepted at 1000, a click at 1400 gives false and one
        // at 1700 gives true.
        return if (System.currentTimeMillis() - lastClick < 600) {
            false
        } else {
            lastClick = System.currentTimeMillis()
            true
        }
    }

    //全局的等待弹窗
    fun showProgressDialog(message: String): BasePopupView {
        // Reuses the single lazy popup, only replacing its title.
        dialog.setTitle(message)
        return dialog.show()
    }


    fun dismissProgressDialog() {
        dialog.dismiss()
    }
}

/**
 * 扩展函数统一调用方式
 */
fun Activity.getColorCompat(colorId:Int)=ContextCompat.getColor(this,colorId)
/**
 * Short toast through ToastUtils; the receiver activity is not used.
 */
fun Activity.showToast(message:String)= ToastUtils.showShort(message)
fun Activity.showAlerter(message: String,btnText:String?=null,clickCallBack:()->Unit={}){
    Alerter.create(this)
        .setText(message)
        .setBackgroundResource(R.drawable.header_bg)
        .apply {
            // A button is added only for non-null, non-blank text; pressing it hides the alerter
            // before running clickCallBack.
            btnText?.let {
                if(it.isNotBlank()){
                    this.addButton(it,R.style.myalerterButton) {
                        Alerter.hide()
                        clickCallBack()
                    }
                }
            }
        }
        .show().apply {
            // show can return null, so the white text color is applied only when an alert was
            // created.
            this?.let {
                it.text.setTextColor(getColorCompat(R.color.white))
            }
        }
}
fun Activity.showSnackBar(
    text:String,
    textColor:Int=getColorCompat(R.color.white),
    backColor:Int=getColorCompat(R.color.colorPrimaryDark),
    duration:Int=Snackbar.LENGTH_SHORT,
    actionText:String="隐藏",
    actionTextColor:Int=getColorCompat(R.color.white),
    listener: (bar: Snackbar, v: View) -> Unit={
            bar,v-> bar.dismiss()
    }){
    // Anchored to the content view; the default listener just dismisses the bar when the action is
    // tapped.
    Snackbar
        .make(window.decorView.findViewById<View>(android.R.id.content),text,duration)
        .apply {
            val snackbar=this
            val view=snackbar.view
            //拿到view改变背景色
            view.setBackgroundColor(backColor)
            // The message TextView inside the snackbar layout, recolored separately from the
            // background.
            view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
            snackbar.setAction(actionText) { listener(snackbar, it) }
            snackbar.setActionTextColor(actionTextColor)
            snackbar.show()
        }
}
