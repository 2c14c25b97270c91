/*
 * Wallet screen with pull-to-refresh, two ProfitFragment tabs and a button that opens ShowActivity
 * with the income amount. WalletViewModel is bound to the layout in onCreate and reloaded through
 * wallet() on every onStart. A refresh sets openRefresh to true, and the header closes only once
 * openRefresh turns false.
 */
package com.valtavia.charge.module.user.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.DataActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.databinding.ActivityWalletBinding
import com.valtavia.charge.module.user.ui.fragment.ProfitFragment
import com.valtavia.charge.module.user.vm.WalletViewModel
import com.valtavia.charge.utils.setViewPager
import com.valtavia.charge.utils.singleClick

class WalletActivity : DataActivity<ActivityWalletBinding>(R.layout.activity_wallet) {
    val viewModel by viewModels<WalletViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle("我的钱包")
        asVm()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the activity becomes visible again, such as after ShowActivity
        // closes, not only on creation.
        viewModel.wallet()
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.openRefresh.value = true
        }
        // Tab position 0 gets ProfitFragment.newInstance(1) and position 1 gets newInstance(2).
        binding.viewPager.adapter =
            BaseViewPager2Adapter(this, mutableListOf(
                ProfitFragment.newInstance(1),
                ProfitFragment.newInstance(2)
            ))
        binding.tabLayout.setViewPager(binding.viewPager)

        binding.tvShow.singleClick {
            val incomeAmount = viewModel.incomeAmount.get()
            if (incomeAmount!=null)
            {
                // Commas are stripped before parsing, so "1,234.50" becomes 1234.5, which is
                // passed as a Double extra.
                val realMoney = incomeAmount.replace(",", "").toDouble()
                startActivity(ShowActivity::class.java) {
                    putExtra("incomeAmount", realMoney)
                }
            }else{
                showAlerter("金额不足,无法提现")
            }
        }
    }

    private fun asVm() {
        binding.vm = viewModel
        initViewModel(viewModel)
        // Only false is acted on here, as the end of a refresh; true comes from the refresh
        // listener above.
        viewModel.openRefresh.observe(this) {
            if (!it) {
                binding.refreshLayout.finishRefresh(true)
            }
        }
    }
}
