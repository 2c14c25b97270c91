/*
 * Holds a page of messages for the message screen as LiveData. loadMessage posts page number and
 * size as JSON to api/msgList, parses the reply with PageParser and stores the result in
 * messageList, where observers pick it up.
 */
package com.valtavia.charge.module.user.vm

import androidx.lifecycle.MutableLiveData
import com.valtavia.charge.appBase.BaseViewModel
import com.valtavia.charge.module.user.Message
import com.valtavia.charge.net.PageBean
import com.valtavia.charge.net.PageParser
import rxhttp.RxHttp
import rxhttp.toParser

class MessageViewModel : BaseViewModel() {

    /**
     * Nullable, so observers must handle a null page value.
     */
    val messageList = MutableLiveData<PageBean<Message>?>()

    /**
     * Page size is fixed at 10; MessageActivity counts its pages with the same size.
     */
    fun loadMessage(page: Int) {
        // launch comes from BaseViewModel; await suspends until the request completes, and the
        // assignment runs only if it returns.
        launch {
            messageList.value = RxHttp.postJson("api/msgList")
                .add("pageNum", page)
                .add("pageSize", 10)
                .toParser(object : PageParser<Message>() {})
                .await()
        }
    }
}
