// Stand-in for the draggable image viewer (com.draggable.library.extension): full-screen pager of images loaded by Glide.
package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import java.io.File

object ImageViewerHelper {
    data class ImageInfo(val url: String)

    fun showImagesWithSingleView(context: Context, view: ImageView, images: List<ImageInfo>, index: Int, showDownload: Boolean) =
        show(context, images, index, showDownload)

    fun showSimpleImage(context: Context, image: ImageInfo, view: View, showDownload: Boolean) =
        show(context, listOf(image), 0, showDownload)

    private fun show(context: Context, images: List<ImageInfo>, index: Int, showDownload: Boolean) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(match, match)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position].url).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        pager.setCurrentItem(index.coerceIn(0, maxOf(images.size - 1, 0)), false)
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager, FrameLayout.LayoutParams(match, match))
        }
        if (showDownload) {
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            root.addView(TextView(context).apply {
                text = "保存"
                setTextColor(Color.WHITE)
                setPadding(pad, pad, pad, pad)
                setOnClickListener { save(context, images.getOrNull(pager.currentItem)?.url ?: return@setOnClickListener) }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
        dialog.setContentView(root)
        dialog.show()
    }

    /** Downloads through Glide's cache and copies the file into the app's Pictures folder. */
    private fun save(context: Context, url: String) {
        val app = context.applicationContext
        Thread {
            val message = try {
                val source = Glide.with(app).downloadOnly().load(url).submit().get()
                val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir
                val target = File(dir, "img_${System.currentTimeMillis()}.jpg")
                source.copyTo(target, overwrite = true)
                "已保存到 ${target.absolutePath}"
            } catch (e: Exception) {
                "保存失败"
            }
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, message, Toast.LENGTH_SHORT).show() }
        }.start()
    }
}
