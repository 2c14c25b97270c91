/*
 * Gives fragments a shared lifecycle: onCreateView inflates the layout from getLayoutId and clears
 * isLoaded, onViewCreated hands the view to loadView, and onResume calls loadData once for each
 * new view. launch runs coroutines in the view's lifecycle scope and can wrap them in a blocking
 * loading popup. initViewModel turns a view model's status and toast LiveData into popup and toast
 * calls. startActivityForResult keeps callbacks in resultMap by request code, and onActivityResult
 * looks them up there. The top-level extensions pass their arguments to the host activity's
 * functions of the same name.
 */
package com.valtavia.charge.appBase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valtavia.charge.R
import com.google.android.material.snackbar.Snackbar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {

    /**
     * Reset in onCreateView, so when a view is rebuilt (for example on return from the back stack)
     * the next onResume runs loadData again.
     */
    var isLoaded = false

    /**
     * Created on first use through requireContext, so that first use needs an attached fragment;
     * touches outside and the back key do not close it, so only dismissProgressDialog or a
     * dialogDismissState status does.
     */
    val dialog:LoadingPopupView by lazy {
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasShadowBg(false)
            .asLoading("数据较验中……")
    }
    /**
     * 宿主 Activity
     */
    protected val baseActivity: BaseActivity by lazy {
        // The cast fails if the host is not a BaseActivity; that is checked on first access, not
        // at attach.
        requireActivity() as BaseActivity
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化数据
     */
    protected abstract fun loadData()

    /**
     * 初始化控件
     */
    protected abstract fun loadView(view: View, savedInstanceState: Bundle?)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isLoaded = false
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadView(view, savedInstanceState)
    }

    /**
     * 协程入口
     * @param block 任务主体
     */
    fun launch(
        hintMessage: String="",
        block: suspend CoroutineScope.(CoroutineScope) -> Unit
    ): Job {
        // The default empty hint means no popup is shown.
        val showDialog = hintMessage.isNotBlank()

        // Uses viewLifecycleOwner, so calling this before onCreateView or after onDestroyView
        // throws, and the view's destroy cancels the job. exHandler receives uncaught exceptions
        // from block.
        val job = viewLifecycleOwner.lifecycleScope.launch(context = exHandler) {
            if(showDialog){
                showProgressDialog(hintMessage)
            }
            block(this)
        }
        // Completion handlers also run on cancellation and failure, so the popup is closed however
        // the job ends.
        job.invokeOnCompletion {
            if (showDialog) {
                dismissProgressDialog()
            }
        }
        return job
    }

    protected fun initViewModel(viewModel: BaseViewModel) {
        // Observing through viewLifecycleOwner means this must be called while a view exists, such
        // as from loadView.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                CoroutineState.dialogShowState -> showProgressDialog(it.message)
                CoroutineState.dialogDismissState -> dialog.dismiss()
                CoroutineState.startState, CoroutineState.endState -> {
                }
                CoroutineState.successState -> showToast(it.message)
                CoroutineState.failState -> showToast(it.message)
            }
        }
        viewModel.showToase.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }


    /**
     * Entries are never removed, and reusing a request code replaces the earlier callback.
     */
    val resultMap = mutableMapOf<Int, (resultCode: Int, data: Intent?) -> Unit>()

    /**
     * 带返回码跳转
     * @param requestCode 操作码
     * @param callBack 回调方法
     */
    fun startActivityForResult(
        cls: Class<*>, requestCode: Int,
        block: Intent.() -> Unit = {},
        callBack: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(requireContext(), cls)
        block(intent)
        super.startActivityForResult(intent, requestCode)
        resultMap[requestCode] = callBack
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for codes with no stored callback are ignored.
        resultMap[requestCode]?.let {
            it.invoke(resultCode, data)
        }
    }

    /**
     * Children are asked in list order; the first child BaseFragment that returns true stops the
     * search.
     */
    open fun onBackPressed(): Boolean {
        childFragmentManager.fragments.forEach {
            if (it is BaseFragment && it.onBackPressed()) {
                return true
            }
        }
        return false
    }

    //控制点击速度 如果间隔过快则退出
    var lastClick: Long = 0
    protected fun isFast(): Boolean {
        // Returns false within 600 ms of the last accepted call and leaves lastClick unchanged;
        // e.g. accepted at 1000, a call at 1400 gives false, one at 1700 gives true and records
        // 1700.
        if (System.currentTimeMillis() - lastClick < 600) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }
    protected fun showProgressDialog(message: String): BasePopupView = dialog.run {
       setTitle(message)
       this.show()
    }

    protected fun dismissProgressDialog() {
        dialog.dismiss()
    }
}

fun Fragment.getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(requireContext(), colorId)
}

fun Fragment.startActivity(cls: Class<*>, block: Intent.() -> Unit = {}) {
    val intent = Intent(requireContext(), cls)
    block(intent)
    startActivity(intent)
}

/**
 * The colour defaults are resolved at call time through requireContext, so the fragment must be
 * attached; the default listener just dismisses the bar.
 */
fun Fragment.showSnackBar(
    text: String,
    textColor: Int = getColor(R.color.white),
    backColor: Int = getColor(R.color.colorPrimaryDark),
    duration:Int = Snackbar.LENGTH_SHORT,
    actionText: String = "隐藏",
    actionTextColor:Int = getColor(R.color.white),
    listener:(bar: Snackbar, View) -> Unit = {bar,_->bar.dismiss()}) {

    requireActivity().showSnackBar(text, textColor ,backColor ,duration,actionText,actionTextColor,listener)
}

fun Fragment.showToast(text: String) {
    requireActivity().showToast(text)
}
fun Fragment.showAlerter(
    message: String,
    btnText: String? = null,
    clickCallBack: () -> Unit={}){
    requireActivity().showAlerter(message,btnText,clickCallBack)
}
