// Stand-in for Android-Image-Cropper 2.x (not served): hands the work on to the served com.vanniktech android-image-cropper
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

class CropImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val cropper = com.canhub.cropper.CropImageView(context, null).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    class CropResult(val uri: Uri?)

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        cropper.setOnCropImageCompleteListener(listener?.let { l ->
            com.canhub.cropper.CropImageView.OnCropImageCompleteListener { _, r ->
                l.onCropImageComplete(this, CropResult(if (r.isSuccessful) r.uriContent else null))
            }
        })
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = cropper.setAspectRatio(aspectRatioX, aspectRatioY)

    fun setFixedAspectRatio(fixAspectRatio: Boolean) = cropper.setFixedAspectRatio(fixAspectRatio)

    fun setMaxCropResultSize(maxCropResultWidth: Int, maxCropResultHeight: Int) =
        cropper.setMaxCropResultSize(maxCropResultWidth, maxCropResultHeight)

    fun setImageUriAsync(uri: Uri?) = cropper.setImageUriAsync(uri)

    fun saveCroppedImageAsync(saveUri: Uri) = cropper.croppedImageAsync(customOutputUri = saveUri)

    fun rotateImage(degrees: Int) = cropper.rotateImage(degrees)

    fun flipImageHorizontally() = cropper.flipImageHorizontally()

    fun flipImageVertically() = cropper.flipImageVertically()
}
