/*
 * Shows a paged list of profit records of one type inside the wallet screen. Each page is fetched
 * from the activity-shared WalletViewModel with the current type and page number. LoadHelper
 * receives each result and reports whether it is a refresh, so the adapter either replaces or
 * extends its list, and then page moves forward. A true value from the shared openRefresh signal
 * restarts from page 1, the same as loadData.
 */
package com.valtavia.charge.module.user.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.ProfitBean
import com.valtavia.charge.databinding.FragmentProfitBinding
import com.valtavia.charge.module.user.vm.WalletViewModel
import com.valtavia.charge.utils.LoadHelper

class ProfitFragment : ViewFragment<FragmentProfitBinding>() {


    /**
     * onCreate overwrites this with the "type" argument, or with 0 when there are no arguments, so
     * the value 1 only holds until then.
     */
    private var type = 1
    private val actVm: WalletViewModel by activityViewModels()
    val adapter: ProfitAdapter = ProfitAdapter()
    /**
     * Next page to request. loadData resets it to 1 and it rises by one after each delivered page,
     * so loading pages 1 and 2 leaves it at 3.
     */
    var page = 1
    private val loadHelper = LoadHelper<ProfitBean>()

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        loadHelper.init(
            requireContext(),
            adapter,
            { addData() },
            { loadData() }
        )
        asData()
    }

    private fun asData() {
        initViewModel(actVm)
        // Only true emissions trigger a reload, and a reload always starts again from the first
        // page.
        actVm.openRefresh.observe(viewLifecycleOwner) {
            if (it)
                loadData()
        }
    }


    override fun loadData() {
        page = 1
        addData()
    }

    private fun addData() {
        actVm.account(type, page).observe(viewLifecycleOwner) { bean ->
            loadHelper.attach(bean, page) { refresh, list ->

                if (refresh)
                    adapter.setList(list)
                else
                    adapter.addData(list)
                page++
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type") ?: 0

    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0): ProfitFragment {
            val fragment = ProfitFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profit


}
