/*
 * Adapter for the banner pager. Every page inflates one layout, home_banner_adapter by default,
 * and its holder loads the item's image string into the view with id image.
 */
package com.valtavia.charge.widget

import android.view.View
import android.widget.ImageView
import com.valtavia.charge.R
import com.valtavia.charge.utils.load
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter(val layoutId: Int = R.layout.home_banner_adapter) :
    BaseBannerAdapter<BannerLoader, BannerAdapter.NetViewHolder>() {

    override fun createViewHolder(itemView: View, viewType: Int): NetViewHolder {
        return NetViewHolder(itemView)
    }

    override fun onBind(holder: NetViewHolder, data: BannerLoader?, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return layoutId
    }

    class NetViewHolder(itemView: View) : BaseViewHolder<BannerLoader>(itemView) {
        override fun bindData(data: BannerLoader?, position: Int, pageSize: Int) {
            // Any exception from finding the view or loading the image is caught and discarded, so
            // one bad page does not break binding.
            kotlin.runCatching {
                findView<ImageView>(R.id.image).load(data?.getImageLoader())
            }
        }
    }
}
