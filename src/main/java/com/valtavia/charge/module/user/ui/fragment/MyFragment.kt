/*
 * Shows the logged-in user's profile and a menu whose entries open other screens. Clicks are wired
 * once in loadView. Profile fields are drawn from the cached UserUtils user on every resume, and
 * on pull-to-refresh from a fresh api/userInfo request parsed by UserInfoParser. A refreshed user
 * is stored through UserUtils.setUserInfo before it is drawn, so the next onResume shows the same
 * data.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.databinding.FragmentMyBinding
import com.valtavia.charge.module.address.AddressActivity
import com.valtavia.charge.module.charge.ui.activity.ChargeListActivity
import com.valtavia.charge.module.join.JoinActivity
import com.valtavia.charge.module.order.activity.OrderActivity
import com.valtavia.charge.module.user.ui.activity.CollectionActivity
import com.valtavia.charge.module.user.ui.activity.InvitationActivity
import com.valtavia.charge.module.user.ui.activity.SettingActivity
import com.valtavia.charge.module.user.ui.activity.WalletActivity
import com.valtavia.charge.module.user.ui.activity.WelfareActivity
import com.valtavia.charge.module.web.WebViewActivity
import com.valtavia.charge.net.Api
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import rxhttp.RxHttp
import rxhttp.toParser

class MyFragment : ViewFragment<FragmentMyBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        initMemuView()
    }

    /**
     * Left empty; profile data arrives through onResume and pull-to-refresh instead.
     */
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the cached user each time the fragment becomes visible; when getUserInfo
        // returns null, the views keep what they showed before.
        UserUtils.getUserInfo()?.let { initUser(it) }
    }

    /**
     * The user name and the avatar both lead to SettingActivity, like the settings row; about,
     * privacy and protocol open WebViewActivity with an Api URL and a fixed title.
     */
    private fun initMemuView() {
        binding.apply {
            llWallet.singleClick {
                startActivity(WalletActivity::class.java)
            }
            llOrader.singleClick {
                startActivity(OrderActivity::class.java)
            }
            llCollection.singleClick {
                startActivity(CollectionActivity::class.java)
            }
            llWelfare.singleClick {
                startActivity(WelfareActivity::class.java)
            }
            llInvitation.singleClick {
                startActivity(InvitationActivity::class.java)
            }
            llCharge.singleClick {
                startActivity(ChargeListActivity::class.java)
            }
            llJoin.singleClick {
                startActivity(JoinActivity::class.java)
            }
            llAddress.singleClick {
                startActivity(AddressActivity::class.java)
            }
            llAbout.singleClick {
                WebViewActivity.jump(requireContext(), Api.about, "关于我们")
            }
            llSetting.singleClick {
                startActivity(SettingActivity::class.java)
            }
            llPrivacy.singleClick {
                WebViewActivity.jump(requireActivity(), Api.privacy, "隐私政策")
            }
            llProtocol.singleClick {
                WebViewActivity.jump(requireActivity(), Api.protocol, "用户协议")
            }
            tvUserName.singleClick {
                startActivity(SettingActivity::class.java)
            }
            shapeImageView.singleClick {
                startActivity(SettingActivity::class.java)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Set in onStart, so the same loadUser callback is registered again each time the fragment
        // starts.
        binding.refreshLayout.setOnRefreshListener {
            loadUser()
        }
    }

    private fun loadUser() {
        // When nobody is logged in, no request is made and the refresh indicator is finished at
        // once.
        if (UserUtils.isLogin()) {
            launch("更新数据") {
                // The cache is updated before the views, so later reads from UserUtils return this
                // response.
                RxHttp.get("api/userInfo").toParser(UserInfoParser()).await().let {
                    UserUtils.setUserInfo(it)
                    initUser(it)
                }
            }.invokeOnCompletion {
                binding.refreshLayout.finishRefresh()
            }
        } else binding.refreshLayout.finishRefresh()
    }

    private fun initUser(it: UserInfo) {
        // A null avatar is passed as an empty URL, with header_icon given as the error image.
        binding.shapeImageView.load(url = it.avatar ?: "", errorId = R.mipmap.header_icon)
        // Joins the three parts with no separator, so parts A, B and C show as ABC.
        binding.tvAddress.text = "" + it.province + it.city + it.district
        binding.tvUserName.text = it.nickName
        binding.tvInvitationCode.text = it.promoCode
    }
}
