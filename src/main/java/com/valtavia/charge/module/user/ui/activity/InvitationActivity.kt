/*
 * Screen for inviting friends: the title-bar action opens the invitation detail list, and the
 * button opens a share dialog whose callback runs shareWX with the chosen share type inside
 * launch.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityInvitationBinding
import com.valtavia.charge.dialog.ShareDialog
import com.valtavia.charge.utils.shareWX
import com.valtavia.charge.utils.singleClick

class InvitationActivity : ViewActivity<ActivityInvitationBinding>() {

    /**
     * Lazy, but assigning the callback in onCreate already creates it.
     */
    val shareDialog by lazy { ShareDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("邀请好友")
        setTvRight("邀请明细") {
            startActivity(InvitationListActivity::class.java)
        }

        binding.btnInvitation.singleClick {
            shareDialog.showDialog()
        }

        shareDialog.shareCallBack = { shareType ->
            launch("分享较验中") {
                shareWX(this, shareType)
            }
        }
    }
}
