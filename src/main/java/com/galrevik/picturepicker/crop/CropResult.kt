/*
 * Holds the crop outcome: outUri is the source image and cropUri the output.
 */
package com.galrevik.picturepicker.crop

import android.net.Uri

class CropResult(
    val isSuccess: Boolean = false,
    val outUri: Uri,
    val cropUri: Uri?
)
