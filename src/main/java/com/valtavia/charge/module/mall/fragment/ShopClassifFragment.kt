/*
 * Lists the categories from a passed-in list whose pid matches this fragment's pid. Tapping one
 * opens ShopDetailActivity with the whole list as JSON, the tapped classifyId and the shop JSON.
 * newInstance packs the list, pid and shop into arguments, onCreate unpacks them into fields, and
 * loadView builds the list from those fields.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ClassAdapter
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.bean.ClassifyBean1
import com.valtavia.charge.bean.ShopDetailBean
import com.valtavia.charge.databinding.ListClassFragmentBinding
import com.valtavia.charge.module.mall.activity.ShopDetailActivity
import com.valtavia.charge.utils.getTextEmpty
import rxhttp.wrapper.utils.GsonUtil

class ShopClassifFragment : ViewFragment<ListClassFragmentBinding>() {
    /**
     * Stays null if the arguments lack "list", and loadView then sets up nothing.
     */
    var list : List<ClassifyBean1>? = null
    var pid=""
    var shopJson = ""
    companion object{
        /**
         * The shop bean travels as a JSON string rather than as a Parcelable, and it is passed on
         * unchanged as shopJson.
         */
        @JvmStatic
        fun newInstance(list: ArrayList<ClassifyBean1>,pid:String,bean : ShopDetailBean?)= ShopClassifFragment().apply {
            arguments =Bundle().apply {
                putParcelableArrayList("list",list)
                putString("pid",pid)
                putString("shop",GsonUtil.toJson(bean) )
            }

        }
    }
    override fun getLayoutId() = R.layout.list_class_fragment

    override fun loadData() {
    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        // The filter keeps only entries whose pid equals this fragment's pid. For example, with
        // pid "3", only entries with pid "3" are shown.
        list?.let {  list ->

            val data =  list.filter { it.pid == pid }

            binding.listLv.layoutManager = LinearLayoutManager(activity)
            val adapter = ClassAdapter()
            binding.listLv.adapter = adapter
            adapter.setList(data)
            context?.let {
                // Shown when no entry matches pid.
                adapter.setEmptyView(getTextEmpty(it, "暂无数据"))
            }
            // position indexes data, the filtered list, which is the same list the adapter was
            // given.
            adapter.setOnItemClickListener { _, _, position ->
                startActivityForResult(ShopDetailActivity::class.java, 9000,
                    {
                        // The full unfiltered list is sent, not only the filtered rows.
                        val listJson = GsonUtil.toJson(list)
                        val classId = data[position].classifyId
                         putExtra("data",listJson)
                        putExtra("classId",classId.toString())
                        putExtra("shop",shopJson)
                    },{_,_,->

                    })
            }
        }




    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before the view is created, so list, pid and shopJson are
        // already set when loadView runs.
        arguments?.let {
            list = it.getParcelableArrayList("list")
            // Falls back to an empty string when the argument is missing.
            pid = it.getString("pid","")
            shopJson = it.getString("shop","")

        }

    }


}
