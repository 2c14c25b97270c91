/*
 * Binds each InvitationBean to one invitation_adapter row, showing share channel, invitee nickname
 * and registration time, with load-more support.
 */
package com.valtavia.charge.module.user.ui.activity

import com.valtavia.charge.R
import com.valtavia.charge.bean.InvitationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InvitationAdapter : BaseQuickAdapter<InvitationBean, BaseViewHolder>(R.layout.invitation_adapter),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InvitationBean) {
        // An inviteType of 1 shows the WeChat label; every other value shows the Moments label.
        holder.setText(R.id.tvShareType, "${if(item.inviteType==1)"微信" else "朋友圈"}分享")
            .setText(R.id.tvName, "邀请用户昵称：${item.nickName}")
            .setText(R.id.tvTime, item.regeditTime)
    }
}
