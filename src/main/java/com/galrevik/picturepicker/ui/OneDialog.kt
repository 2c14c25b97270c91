/*
 * Shows a three-column grid of pictures grouped by album, lets the user check a single one and
 * hands it to selectPhoto on confirm. The base class delivers the album map through result and a
 * new capture through cameraResult, and both refill the adapter from the "全部" list. A
 * SelectPictureDialog switches albums by key through selectBackCall, looking the key up in the map
 * held here. selectUri is the one shared selection: the adapter reads it while binding and
 * checkListener writes it, so at most one check box appears ticked.
 */
package com.galrevik.picturepicker.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrevik.picturepicker.PicturePicker
import com.galrevik.picturepicker.R
import com.galrevik.picturepicker.databinding.FragmentOneBinding

class OneDialog : BasicFragmentDialog() {

    private lateinit var binding: FragmentOneBinding

    private lateinit var adapter: OneAdapter
    private lateinit var selectPictureDialog: SelectPictureDialog

    /**
     * Receives the chosen picture as a one-element list when confirm is tapped; the default does
     * nothing.
     */
    var selectPhoto: (uri: ArrayList<Uri>) -> Unit = {}

    /**
     * Null until a check box is ticked, and reset to null when the ticked one is unticked.
     */
    private var selectUri: Uri? = null

    companion object {
        @JvmStatic
        fun newInstance(isCamera: Boolean) = OneDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isCamera", isCamera)
            }
        }
    }

    /**
     * Read from arguments in onCreate; it stays true when there are no arguments or no "isCamera"
     * key, and it decides whether camera tiles are added.
     */
    private var isCamera = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isCamera = it.getBoolean("isCamera", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOneBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dismiss listener turns the arrow back to 0 after the title click turned it to -90.
        selectPictureDialog = SelectPictureDialog(isCamera, requireContext())
        selectPictureDialog.setOnDismissListener {
            binding.ivSelect.animate().rotation(0f).start()
        }
        // An album key missing from the map leaves the grid and title unchanged.
        selectPictureDialog.selectBackCall = {
            if (map.containsKey(it)) {
                adapter.setList(map[it])
                binding.tvName.text = it
            }
        }

        binding.ivBakc.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = OneAdapter()
        binding.recyclerView.adapter = adapter

        // The previous selection is looked up before selectUri is replaced, then redrawn so
        // convert unticks it; e.g. ticking item 4 while item 2 is selected makes 4 the selection
        // and rebinds 2. Unticking just clears the selection.
        adapter.checkListener = { uri, position, select ->
            if (select) {
                val index = adapter.data.indexOf(selectUri)
                selectUri = uri
                if (index != -1)
                    adapter.notifyItemChanged(index)
            } else {
                selectUri = null
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.camera -> {
                    camera()
                }
                R.id.image -> {
                    PicturePicker.imageClick?.invoke(requireActivity(), view as ImageView, adapter.getItem(position))
                }
            }
        }

        binding.tvName.setOnClickListener {
            binding.ivSelect.animate().rotation(-90f).start()
            selectPictureDialog.show()
        }

        binding.tvConfirm.setOnClickListener {
            // Without a selection a snackbar is shown and the dialog stays open.
            if (selectUri != null)
                selectPhoto.invoke(arrayListOf(selectUri!!)).run {
                    dismiss()
                }
            else
                showSnackBar("请先选择图片")
        }


        obtainPhone()
    }

    /**
     * Album key to picture list, replaced wholesale by result and extended by cameraResult.
     */
    private val map = LinkedHashMap<String, ArrayList<Uri>>()

    override fun result(map: LinkedHashMap<String, ArrayList<Uri>>) {
        // a placeholder entry at the head of each list shows the camera tile
        if (isCamera)
            map.forEach {
                it.value.add(0, Uri.parse("拍照"))
            }
        // The placeholders are added to the incoming lists in place, so selectPictureDialog gets
        // them too.
        adapter.setList(map["全部"])
        binding.tvName.text = "全部"

        // Cleared before copying so keys from an earlier call do not linger.
        this.map.clear()
        this.map.putAll(map)
        selectPictureDialog.setMap(map)
    }

    override fun cameraResult(uri: Uri?) {
        if (uri != null) {
            // With the camera tile at index 0 the capture goes to index 1, otherwise to 0, so it
            // shows as the first picture; nothing is added if the map has no "全部" key.
            map["全部"]?.add(if (isCamera) 1 else 0, uri)
            binding.tvName.text = "全部"
            adapter.setList(map["全部"])
        }
    }

    private inner class OneAdapter : BaseDelegateMultiAdapter<Uri, BaseViewHolder>() {

        init {
            this.setMultiTypeDelegate(object : BaseMultiTypeDelegate<Uri>() {
                override fun getItemType(data: List<Uri>, position: Int): Int {
                    // Type 1 uses the camera layout and type 0 the picture layout; only the exact
                    // placeholder string counts as the camera tile.
                    return if (data[position].toString() == "拍照") 1 else 0
                }
            }).let {
                getMultiTypeDelegate()?.addItemType(0, R.layout.one_item)?.addItemType(1, R.layout.camera)
            }

            addChildClickViewIds(R.id.camera, R.id.image)
        }

        lateinit var checkListener: (uri: Uri, position: Int, isChecked: Boolean) -> Unit

        override fun convert(holder: BaseViewHolder, item: Uri) {
            // Camera tiles are left as inflated.
            if (holder.itemViewType == 0) {

                val checked = item.equals(selectUri)

                val checkBox = holder.getView<CheckBox>(R.id.checkBox)
                // The holder may be recycled, so the old listener is removed first; setting
                // isChecked with it attached would report a change for the wrong item.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = checked

                val imageView = holder.getView<ImageView>(R.id.image)
                PicturePicker.loader.invoke(context, item, imageView)

                // layoutPosition is read when the box changes, not when the item is bound.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    checkListener.invoke(item, holder.layoutPosition, isChecked)
                }
            }
        }
    }
}
