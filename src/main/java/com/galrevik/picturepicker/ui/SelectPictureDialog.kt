/*
 * Shows a bottom sheet listing picture albums from a map of album name to URIs, each row with a
 * thumbnail and a count. Tapping a row highlights it, passes the album name to selectBackCall and
 * closes the dialog. setMap fills the list and picks the starting highlight. When isCamera is
 * true, each album's first URI is skipped for both the thumbnail and the count.
 */
package com.galrevik.picturepicker.ui

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrevik.picturepicker.PicturePicker
import com.galrevik.picturepicker.R
import com.galrevik.picturepicker.databinding.SelectPictureDialogBinding

class SelectPictureDialog(val isCamera: Boolean= true,context: Context): BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme) {
    /**
     * The layout is inflated against the window's content view without attaching it, and init
     * attaches it through setContentView.
     */
    val binding = SelectPictureDialogBinding.inflate(layoutInflater,
        window?.findViewById(android.R.id.content),
        false)
    var selectIndex:Int = 0
    var selectBackCall: (String)-> Unit = {}
    val adapter:SelcetAdapter = SelcetAdapter()

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val index = selectIndex
            selectIndex = position
            adapter.notifyItemChanged(index)
            adapter.notifyItemChanged(selectIndex)
            confirm()

        }
    }
    private fun confirm(){
        selectBackCall(adapter.getItem(selectIndex).name)
        dismiss()

    }
    fun setMap(map: LinkedHashMap<String, ArrayList<Uri>>){
        val list = mutableListOf<SelectPictureBean>()
        map.forEach{
            // In camera mode an album with a single URI has nothing left once its first entry is
            // skipped, so it is dropped. For example, 3 URIs are shown as count 2 with value[1] as
            // the thumbnail.
            if(it.value.size==0||(isCamera&&it.value.size==1)) return@forEach
            val uri = if(isCamera) it.value[1] else it.value[0]
            list.add(SelectPictureBean(uri,it.key,if(isCamera) it.value.size-1 else it.value.size))
        }
        // If no album key equals this name, selectIndex is -1 and no row starts highlighted.
        selectIndex = list.indexOfFirst {
            it.name == "全部"
        }
        adapter.setList(list)
    }


    inner class SelcetAdapter: BaseQuickAdapter<SelectPictureBean,BaseViewHolder>(R.layout.selcet_adapter){
        override fun convert(holder: BaseViewHolder, item: SelectPictureBean) {
            PicturePicker.loader.invoke(this@SelectPictureDialog.context,item.uri,holder.getView<ImageView>(R.id.image))
            holder.setText(R.id.name,item.name + "(" + item.count + ")")
            // A row is highlighted only when its layout position equals selectIndex.
            val isSelect = holder.layoutPosition == selectIndex
            holder.itemView.setBackgroundColor(if(!isSelect)ContextCompat.getColor(this@SelectPictureDialog.context,android.R.color.white)else Color.parseColor("#eeeeee"))
        }

    }
}
