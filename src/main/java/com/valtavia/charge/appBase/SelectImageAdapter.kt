/*
 * Manages a grid of up to three picked images plus an add cell, where a null item is the add cell.
 * addData keeps one null at the end and inserts new images before it. getDefItemCount shows at
 * most three items, so the add cell drops out once three images exist. Delete and add taps go to
 * the child click listener.
 */
package com.valtavia.charge.appBase

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.R
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrevik.picturepicker.PicturePicker
import kotlin.math.min

class SelectImageAdapter(val manager: FragmentManager) :
    BaseDelegateMultiAdapter<Uri?, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Uri?>() {
            override fun getItemType(data: List<Uri?>, position: Int): Int {
                // Type 0 is the add cell and type 1 is an image cell.
                return if (data[position] == null) 0 else 1
            }
        })
        getMultiTypeDelegate()?.apply {
            addItemType(1, R.layout.select_image_adapter)
            addItemType(0, R.layout.select_image_adapter_add)
        }
        addChildClickViewIds(R.id.ivDel, R.id.ivAdd)
    }

    override fun convert(holder: BaseViewHolder, item: Uri?) {
        item?.let { holder.getView<ImageView>(R.id.ivImage).load(it) }
    }

    override fun getDefItemCount(): Int {
        // With three images the list holds four items, so the trailing null is hidden.
        return min(3, data.size)
    }

    override fun addData(newData: Collection<Uri?>) {
        // The null is appended only when no trailing null exists, so repeated picks never add a
        // second add cell.
        if (data.isEmpty() || data[data.size - 1] != null) {
            data.add(null)
        }
        super.addData(0, newData)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setPadding(14.toPx, 0, 3.toPx, 0)
        // Exceptions thrown during layout are caught and dropped.
        recyclerView.layoutManager = object :GridLayoutManager(recyclerView.context, 3) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                runCatching {
                    super.onLayoutChildren(recycler, state)
                }
            }
        }
        // This calls the base single-item addData, not the override above, and adds the null that
        // becomes the add cell.
        addData(null as Uri?)
    }

    fun addImage() {
        KeyboardUtils.hideSoftInput(recyclerView)
        Handler(Looper.getMainLooper()).postDelayed({
            // data.size counts the placeholder, so with one image this allows 3 − 2 + 1 = 2 more.
            val selectLeng: Int = 3 - data.size + 1
            PicturePicker.Builder().setMuch(selectLeng).isCamera(true)
                .open(manager) {
                    addData(this)
                }
        }, 300)

    }

    /**
     * Picked images only, without the placeholder.
     */
    val imageData get() = data.filterNotNull()
}
