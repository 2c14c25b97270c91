/*
 * A full-screen picker lets the user choose up to much images from grouped albums, with an
 * optional camera tile. Album data arrives through result, which stores a map of album title to
 * Uri list, shows the "全部" list and hands the map to SelectPictureDialog; choosing a title there
 * swaps the grid to that album. Tapping a tile's counter adds or removes its Uri in selectList,
 * whose order gives the badge numbers. Confirm passes selectList to selectPhoto before dismissing,
 * and cameraResult puts a new photo into "全部" just after the camera tile.
 */
package com.galrevik.picturepicker.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrevik.picturepicker.PicturePicker
import com.galrevik.picturepicker.R
import com.galrevik.picturepicker.databinding.FragmentMuchBinding

/**
 * Build it through newInstance so onCreate can read the limit from arguments; otherwise much stays
 * 0, selectList.size < 0 is never true, and every pick shows the limit message.
 */
class MuchDialog : BasicFragmentDialog() {
    // 最多选择
    private var much: Int = 0

    // 是否拍照
    private var isCamera = true

    /**
     * Set in onCreateView; result and cameraResult write to it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMuchBinding

    /**
     * Built in onViewCreated because it needs requireContext(); result also calls setMap on it.
     */
    private lateinit var selectPictureDialog: SelectPictureDialog

    // 图片集合
    private val map = LinkedHashMap<String, ArrayList<Uri>>()

    // 选中的图片集合
    private val selectList = arrayListOf<Uri>()

    /**
     * The adapter reads selectList while binding, so any change to that list needs
     * notifyDataSetChanged to refresh the badges.
     */
    private val adapter = MuchAdapter()

    // 选择的图片回调
    var selectPhoto: (List<Uri>) -> Unit = {}

    companion object {
        fun newInstance(much: Int, isCamera: Boolean): MuchDialog {
            val dialog = MuchDialog()
            val bundle = Bundle()
            bundle.putInt("much", much)
            bundle.putBoolean("isCamera", isCamera)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key keeps the current field value as its default.
        arguments?.let {
            much = it.getInt("much", much)
            isCamera = it.getBoolean("isCamera", isCamera)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMuchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPictureDialog = SelectPictureDialog(isCamera, requireContext())
        // 选择相册
        selectPictureDialog.selectBackCall = { title ->
            binding.tvName.text = title
            adapter.setList(map[title])
        }
        // Puts the arrow back, undoing the 90-degree turn applied when the album list opens.
        selectPictureDialog.setOnDismissListener {
            binding.ivSelect.animate().rotation(0F).start()
        }
        binding.count.text = "${selectList.size}/${much}"
        binding.ivBakc.setOnClickListener {
            dismiss()
        }
        binding.tvName.setOnClickListener {
            binding.ivSelect.animate().rotation(90F).start()
            selectPictureDialog.show()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.camera -> camera()
                R.id.tvCount -> {
                    val uri = adapter.getItem(position)
                    // Tapping the counter toggles selection. With much = 3 and three Uris already
                    // chosen, a fourth tap shows the message and leaves the list as it is.
                    if (selectList.contains(uri)) {
                        selectList.remove(uri)
                        binding.count.text = "${selectList.size}/${much}"
                        adapter.notifyDataSetChanged()
                    } else {
                        if (selectList.size < much) {
                            selectList.add(uri)
                            binding.count.text = "${selectList.size}/$much"
                            adapter.notifyDataSetChanged()
                        } else {
                            showSnackBar("最多只能选择${much}张图片")
                        }
                    }
                }
                R.id.image -> {
                    // Does nothing when no imageClick handler is set.
                    PicturePicker.imageClick?.invoke(requireActivity(), view as ImageView, adapter.getItem(position))
                }
            }
        }
        binding.tvConfirm.setOnClickListener {
            if (selectList.size > 0) {
                // Passes selectList itself, not a copy.
                selectPhoto(selectList)
                dismiss()
            } else {
                showSnackBar("请至少选择一张图片")
            }
        }
        // Runs last, so the adapter and selectPictureDialog that result uses are already set up.
        obtainPhone()
    }

    override fun result(map: LinkedHashMap<String, ArrayList<Uri>>) {
        // When isCamera is true, a "拍照" placeholder goes first in every album list. These are the
        // caller's lists, changed in place, and the adapter turns that Uri into the camera tile.
        if (isCamera) for ((_, value) in map) value.add(0, Uri.parse("拍照"))
        this.map.clear()
        this.map.putAll(map)
        binding.tvName.text = "全部"
        adapter.setList(this.map["全部"])
        selectPictureDialog.setMap(this.map)
    }

    override fun cameraResult(uri: Uri?) {
        uri?.let {
            val list = map["全部"]
            // Index 1 keeps a new photo after the camera tile; without that tile it goes to index
            // 0. If "全部" is missing, nothing is inserted and the adapter gets null.
            list?.add(if (isCamera) 1 else 0, it)
            binding.tvName.text = "全部"
            adapter.setList(list)
        }
    }

    /**
     * It is an inner class so convert can read the dialog's selectList.
     */
    inner class MuchAdapter : BaseDelegateMultiAdapter<Uri, BaseViewHolder>() {

        init {
            setMultiTypeDelegate(object : BaseMultiTypeDelegate<Uri>() {
                override fun getItemType(data: List<Uri>, position: Int): Int {
                    // Only the "拍照" placeholder is type 1 and uses the camera layout. Every real
                    // image is type 0.
                    return if (data[position].toString() == "拍照") {
                        1
                    } else {
                        0
                    }
                }
            })
            getMultiTypeDelegate()
                ?.addItemType(0, R.layout.much_item)
                ?.addItemType(1, R.layout.camera)
            // Clicks on these ids reach setOnItemChildClickListener in onViewCreated.
            addChildClickViewIds(R.id.camera, R.id.tvCount, R.id.image)
        }

        private val colorPrimary by lazy { ContextCompat.getColor(context, R.color.colorPrimary) }

        override fun convert(holder: BaseViewHolder, item: Uri) {
            when (holder.itemViewType) {
                0 -> {
                    PicturePicker.loader.invoke(context, item, holder.getView(R.id.image))
                    val textView = holder.getView<CheckedTextView>(R.id.tvCount)
                    // The badge is the Uri's 1-based place in selectList. If selectList is [a, b,
                    // c], tile b shows "2", is checked and gets colorPrimary. An unselected tile
                    // has no text and a white background.
                    val position = selectList.indexOf(item)
                    holder.setText(R.id.tvCount, if (position == -1) null else (position + 1).toString())
                    textView.isChecked = position != -1
                    holder.itemView.setBackgroundColor(
                        if (position == -1) ContextCompat.getColor(
                            context,
                            android.R.color.white
                        ) else colorPrimary)
                }
                else -> {

                }
            }
        }

    }

}
