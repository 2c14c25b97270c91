/*
 * Two activity-result contracts for getting a picture: one opens the gallery picker and reports
 * whether it returned RESULT_OK along with the Uri it handed back, and the other starts the
 * camera, pointing it at a new file in the cache folder. TakeCamera keeps that file's Uri in a
 * field between createIntent and parseResult, so the same instance must create the intent and then
 * parse its result.
 */
package com.valtavia.charge.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * 从相册选择一张图片
 */
class SelectPicture : ActivityResultContract<Unit, SelectPicture.Result>() {
    /**
     * isSuccess comes only from the result code, so uri can still be null when the picker returns
     * RESULT_OK without data.
     */
    class Result(val isSuccess: Boolean, val uri: Uri?)

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        Result(resultCode == Activity.RESULT_OK, intent?.data)
}

/**
 * 拍照，照片写入缓存目录，失败返回 null
 */
class TakeCamera : ActivityResultContract<Unit, Uri?>() {
    private var uri: Uri? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        // The file is named after the current time in milliseconds. It goes in the external cache,
        // or in the internal cache when externalCacheDir is null.
        val file = File(context.externalCacheDir ?: context.cacheDir, "${System.currentTimeMillis()}.jpg")
        // getUriForFile throws unless a FileProvider with this package-based authority covers the
        // chosen folder.
        uri = FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", file)
        // The camera app writes the photo to EXTRA_OUTPUT, and the flag lets it write to that
        // content Uri.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    /**
     * A cancelled shot gives null even though the Uri was already made.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) uri else null
}
