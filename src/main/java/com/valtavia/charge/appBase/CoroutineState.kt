/*
 * Status code plus message that BaseViewModel.launch posts to describe a coroutine's progress;
 * codes 1 to 6 each have a shared ready-made instance.
 */
package com.valtavia.charge.appBase

/**
 * Description:协程状态类
 */


data class CoroutineState(val status: Int, var message: String = "数据较验中……") {
    //推荐用这种方式定义常量
    companion object {
        //请求开始
        val startState = 1
        //请求结束
        val endState = 2
        //显示对话框
        val dialogShowState = 3
        //隐藏对话框
        val dialogDismissState = 4
        //请求成功
        val successState =5
        //请求失败
        val failState =6

        /**
         * Data-class equality compares status and message, so these equal only instances with the
         * same message.
         */
        val START = CoroutineState(startState)
        val END = CoroutineState(endState)
        val DIALOG_SHOW = CoroutineState(dialogShowState)
        val DIALOG_DISMISS = CoroutineState(dialogDismissState)
        val SUCCESS = CoroutineState(successState,"获取数据成功")
        val FAIL = CoroutineState(failState,"获取数据失败")
    }

}
