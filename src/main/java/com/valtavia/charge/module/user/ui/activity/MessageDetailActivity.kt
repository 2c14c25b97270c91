/*
 * Shows a message's text from the intent, with a fallback when the text is absent. It also posts
 * the message's id as JSON to a server endpoint through the inherited launch helper, under the
 * label 标记消息已读.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityMessageDetailBinding
import com.valtavia.charge.net.ApiBean
import rxhttp.RxHttp
import rxhttp.toBean

class MessageDetailActivity : ViewActivity<ActivityMessageDetailBinding>() {


    private val messageId by lazy {
        // The id is read on first use inside the request, and is 0 when the extra is missing.
        intent.getIntExtra("message_id", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("消息详情")
        val messageContent = intent.getStringExtra("message_content") ?: "暂无内容"
        binding.textViewDetail.text = messageContent
        launch("标记消息已读") {
            RxHttp.postJson("api/goods/autoReceiveCoupon")
                .add("messageId", messageId)
                .toBean<ApiBean<String>>()
                .await()
        }
    }
}
