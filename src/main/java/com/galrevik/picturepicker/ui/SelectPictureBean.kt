package com.galrevik.picturepicker.ui

import android.net.Uri

/**
 * One album row: its cover, its name and how many pictures it holds.
 */
data class SelectPictureBean(
    val uri: Uri,
    val name: String,
    val count: Int
)
