/*
 * Holds crop options; -1 in any size or ratio field means unset.
 */
package com.galrevik.picturepicker.crop

import android.net.Uri

class CropRequest @JvmOverloads constructor(
    val cropUri: Uri,
    val ratioX: Int = -1,
    val ratioY: Int = -1,
    val maxWidth: Int = -1,
    val maxHeight: Int = -1
)
