/*
 * Shows messages from the view model in a paged list with pull-to-refresh and load-more, and opens
 * the detail screen on a tap. page holds the next page to request, and totalPage is recomputed
 * from each response. The observer uses page to choose between replacing and appending, then
 * advances it, so each response must arrive before the next request.
 */
package com.valtavia.charge.module.user.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityMessageBinding
import com.valtavia.charge.module.user.adapter.MessageAdapter
import com.valtavia.charge.module.user.vm.MessageViewModel

class MessageActivity : ViewActivity<ActivityMessageBinding>() {

    private lateinit var adapter: MessageAdapter
    val viewModel by viewModels<MessageViewModel>()
    private var page = 1
    private var totalPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("我的消息")
        initViewModel(viewModel)
        adapter = MessageAdapter()
        binding.rvMessage.adapter = adapter

        adapter.setOnItemClickListener { message ->
            // 跳转到消息详情页面
            val intent = Intent(this, MessageDetailActivity::class.java)
            intent.putExtra("message_content", message.msgContent)
            intent.putExtra("message_id", message.messageId)
            startActivity(intent)
        }

        viewModel.messageList.observe(this) {
            if (it != null) {
                // Ceiling division that treats each page as 10 rows: a total of 25 gives (25+9)/10
                // = 3 pages, and a total of 0 gives 0.
                totalPage = (it.total + 10 - 1) / 10
                if (page == 1) {
                    adapter.setDataList(it.rows)
                    binding.refreshLayout.finishRefresh()
                    if (totalPage > 1) {
                        binding.refreshLayout.setEnableLoadMore(true)
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                } else {
                    adapter.addDataList(it.rows)
                    // page has not been advanced yet at this point: with 3 pages, page 2 leaves
                    // load-more open and page 3 marks that there is no more data.
                    if (page < totalPage) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                page++
            }
        }
        viewModel.loadMessage(1)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.loadMessage(page)

        }
        binding.refreshLayout.setOnLoadMoreListener {
            // After the last page arrives, page is totalPage + 1, so no request is sent.
            if (page <= totalPage) {
                viewModel.loadMessage(page)
            }else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

        }
    }
}
