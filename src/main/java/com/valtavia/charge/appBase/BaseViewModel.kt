/*
 * Base ViewModel that runs coroutines in viewModelScope and reports each run through
 * statusLiveData, with showToase for toast text and lastClick for click throttling.
 */
package com.valtavia.charge.appBase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    //当作防点击间隔判断的判断
    var lastClick: Long = 0

    //加载数据状态包装
    val statusLiveData = MutableLiveData<CoroutineState>()

    val showToase = MutableLiveData<String>()
    /**
     * [hintMessage]代表弹不同文字的对话框
     * [exHandler]代表协程的错误处理
     * viewModelScope的SupervisorJob让子协程单独捕获
     **/
    fun launch(hintMessage: String="",
               block: suspend CoroutineScope.(CoroutineScope) -> Unit):Job{
        //代表创建对话框我们传的文字不是空的才弹窗
        val isShowDialog = hintMessage.isNotBlank()
        // The scope's job is a SupervisorJob, so a failure here stays in this coroutine and goes to
        // exHandler, and clearing the ViewModel cancels it.
        return viewModelScope.launch (exHandler){
            // START goes out first, then the optional dialog state; on completion the dismiss
            // comes before END.
            statusLiveData.value = CoroutineState.START
            if (isShowDialog) {
                statusLiveData.value=CoroutineState(CoroutineState.dialogShowState, hintMessage)
            }
            // The scope is passed both as receiver and as argument.
            block.invoke(this,this)
        }.apply { invokeOnCompletion {
            if (isShowDialog) {
                statusLiveData.value = CoroutineState.DIALOG_DISMISS
            }
            // This handler runs on success, failure or cancellation, so END follows START either
            // way.
            statusLiveData.value = CoroutineState.END
        } }
    }


    //判断一个是否是一接连二击
    protected fun isFast(): Boolean {
        // Within 600 ms it returns false without updating; e.g. lastClick 1000 and now 1400 gives
        // false, while now 1700 gives true and stores 1700.
        return if (System.currentTimeMillis()- lastClick < 600) false else {
            lastClick = System.currentTimeMillis()
            true
        }
    }

    fun showToast(message: String) {
        showToase.value = message
    }
}
