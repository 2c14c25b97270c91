/*
 * Translates between CropRequest or CropResult and the Intent extras that CropActivity reads and
 * writes. A null input yields an Intent with no extras, so the activity sees -1 for every option
 * and has no image.
 */
package com.galrevik.picturepicker.crop

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class CropContract : ActivityResultContract<CropRequest, CropResult?>() {
    override fun createIntent(context: Context, input: CropRequest?): Intent {
        return Intent(context, CropActivity::class.java).apply {
            input?.let {
                putExtra("ratioX", it.ratioX)
                    .putExtra("ratioY", it.ratioY)
                    .putExtra("maxWidth", it.maxWidth)
                    .putExtra("maxHeight", it.maxHeight)
                    .putExtra("cropUri", it.cropUri)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropResult? {
        // When no Intent comes back, the result is null rather than a failed CropResult.
        return intent?.run {
            CropResult(
                getBooleanExtra("isSuccess", false),
                getParcelableExtra("outUri")!!,
                getParcelableExtra("cropUri")
            )
        }
    }
}
