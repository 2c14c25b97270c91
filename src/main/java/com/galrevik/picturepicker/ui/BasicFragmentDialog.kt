/*
 * A dialog-fragment base that loads device images grouped by folder and launches the camera,
 * handing results to subclasses through the overridable result and cameraResult hooks. obtainPhone
 * queries MediaStore on the IO dispatcher and delivers the grouped map on the view lifecycle, so
 * it needs the view to exist. camera() picks a cache-file name into cameraName, and
 * onActivityResult rebuilds the same file's Uri from that name. The name is saved and restored so
 * a result arriving after recreation still resolves. onActivityCreated sizes the window to the
 * visible display height with no dim.
 */
package com.galrevik.picturepicker.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.liveData
import com.galrevik.picturepicker.PicturePicker
import com.galrevik.picturepicker.R
import java.io.File
import kotlinx.coroutines.Dispatchers

open class BasicFragmentDialog : DialogFragment() {

    /**
     * Null until camera() runs; restored from the saved bundle in onCreate.
     */
    private var cameraName: String? = null

    /**
     * Receives obtainPhone's grouped map through the LiveData observer; the default ignores it.
     */
    open fun result(map: LinkedHashMap<String, ArrayList<Uri>>) {

    }

    /**
     * Receives the captured file's Uri, only after a RESULT_OK for request 61.
     */
    open fun cameraResult(uri: Uri?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraName = savedInstanceState?.getString("cameraName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cameraName", cameraName)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dw = dialog?.window
        super.onActivityCreated(savedInstanceState)
        dw?.setBackgroundDrawableResource(android.R.color.transparent)
        // Height of the visible display frame; 0 falls back to MATCH_PARENT.
        val height = getContextRect()
        dw?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                if (height != 0) height else WindowManager.LayoutParams.MATCH_PARENT)
        // Zero dim keeps the content behind the dialog undimmed.
        dw?.attributes?.dimAmount = 0.0f
        dw?.attributes?.windowAnimations = R.style.fragmentDialogAnimation
        // The window neither resizes nor pans when the keyboard opens.
        dw?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun getContextRect(): Int {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        return (rect.height())
    }

    internal fun obtainPhone() {
        // The builder runs on IO; observing with viewLifecycleOwner stops delivery once the view
        // is destroyed.
        liveData(context = Dispatchers.IO) {
            val data = LinkedHashMap<String, ArrayList<Uri>>()
            val list = ArrayList<Uri>()
            // Inserted first, so the LinkedHashMap keeps it as the first key.
            data["全部"] = list
            // 查询
            val projection = null
            val selection = null
            val selectionArgs = null
            // Newest-modified images come first.
            val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} desc"
            val cursor = PicturePicker.context.contentResolver
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    // Builds the content Uri from the row id, e.g. id 42 gives the images media
                    // Uri ending in /42.
                    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id.toString()).build()
                    // Bucket name on Q and later, else the parent folder of the DATA path; a
                    // missing name goes under 其他.
                    val key: String = when {
                        // Android Q 获取前缀
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                    ?: "其他"
                        else ->  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)).let {
                                    File(it).parentFile?.name ?: "其他"
                                }
                    }
                    // The first row of a bucket creates and registers its list, so buckets keep
                    // first-seen order.
                    val curList = data[key] ?: ArrayList()
                    if (!data.containsKey(key)) data[key] = curList
                    curList.add(uri)
                }
            }
            cursor?.close()
            // The 全部 list is still empty here, so it gains every other bucket's Uris in bucket
            // order; each image then appears in 全部 and in its own bucket.
            data["全部"]?.let {
                data.entries.forEach { entry ->
                    it.addAll(entry.value)
                }
            }
            emit(data)
        }.observe(viewLifecycleOwner) { result(it) }
    }

    internal fun camera() {
        val uri: Uri?
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra("android.intent.extra.videoQuality", 1)
        // Kept in the field (and the saved state) so onActivityResult rebuilds the same file path.
        cameraName = cameraName()
        // cameraName begins with a slash and is joined under the cache directory.
        val file = File(requireContext().cacheDir.absolutePath, cameraName)
        // From N on, a content Uri from FileProvider replaces the file Uri, and the grant flags
        // let the camera app write to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            uri = FileProvider.getUriForFile(requireContext(), PicturePicker.authority, file)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // 61 matches the check in onActivityResult.
        startActivityForResult(intent, 61)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 61 && resultCode == Activity.RESULT_OK) {
            // Depends on cameraName from camera() or the restored bundle to point at the same
            // file.
            val file = File(requireContext().cacheDir.absolutePath, cameraName)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FileProvider.getUriForFile(requireContext(), PicturePicker.authority, file) else Uri.fromFile(file)
            cameraResult(uri)
        }
    }
}
