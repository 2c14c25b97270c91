// Stand-in for BannerViewPager (com.zhpan.bannerview): holder of one banner page.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(data: T?, position: Int, pageSize: Int)

    fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!
}
