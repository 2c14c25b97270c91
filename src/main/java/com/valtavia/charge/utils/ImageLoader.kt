/*
 * Supplies Glide-based image loading and file download to XPopup's image viewer.
 */
package com.valtavia.charge.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.lxj.xpopup.interfaces.XPopupImageLoader

import java.io.File

class ImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        // SIZE_ORIGINAL keeps the image at full resolution instead of scaling it down to the
        // view's size.
        Glide.with(imageView).load(url).apply(
            RequestOptions().override(
                SIZE_ORIGINAL)
        ).into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        // submit().get() blocks the calling thread until the download finishes. Any exception is
        // printed, and the method returns null.
        try {
            return Glide.with(context)
                .downloadOnly()
                .load(uri)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
