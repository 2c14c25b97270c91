// Stand-in for Android-Image-Cropper 2.x (not served): hands the work on to the served com.vanniktech android-image-cropper
package com.theartofdev.edmodo.cropper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

object CropImage {

    /** True when reading [uri] fails for want of a permission. */
    @JvmStatic
    fun isUriRequiresPermissions(context: Context, uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false
        return try {
            context.contentResolver.openInputStream(uri)?.close()
            false
        } catch (e: SecurityException) {
            true
        } catch (e: Exception) {
            false
        }
    }
}
