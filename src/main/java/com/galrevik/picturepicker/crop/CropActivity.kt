/*
 * Shows one image in a cropping view and returns the outcome to its caller as an activity result.
 * Options arrive as Intent extras, where -1 means unset: a ratio pair locks the aspect ratio and
 * hides the cancel controls, and a width/height pair caps the output size. Pressing crop saves the
 * image asynchronously to a temp file in cacheDir. The completion listener then calls result,
 * which finishes with the new Uri, or with RESULT_CANCELED when there is none. The extra keys must
 * match those read by CropContract.
 */
package com.galrevik.picturepicker.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity

import com.galrevik.picturepicker.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

class CropActivity : AppCompatActivity(), View.OnClickListener {

    val cropImage: CropImageView by lazy { findViewById(R.id.cropImage) }

    val tvCrop: TextView by lazy { findViewById(R.id.tvCrop) }

    val ratioX: Int by lazy { intent.getIntExtra("ratioX", -1) }
    val ratioY: Int by lazy { intent.getIntExtra("ratioY", -1) }
    val maxWidth: Int by lazy { intent.getIntExtra("maxWidth", -1) }
    val maxHeight: Int by lazy { intent.getIntExtra("maxHeight", -1) }

    val cropUri: Uri? by lazy { intent.getParcelableExtra("cropUri") }
    val ivBack: ImageView by lazy { findViewById(R.id.ivBack) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        initView()
    }

    private fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        supportActionBar?.hide()
        tvCrop.setOnClickListener {
            cropImage()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.ivRotate).setOnClickListener(this)
        findViewById<View>(R.id.tvRotate).setOnClickListener(this)
        findViewById<View>(R.id.ivHorizontal).setOnClickListener(this)
        findViewById<View>(R.id.tvHorizontal).setOnClickListener(this)
        findViewById<View>(R.id.ivVertical).setOnClickListener(this)
        findViewById<View>(R.id.tvVertical).setOnClickListener(this)
        val ivCancel = findViewById<View>(R.id.ivCancel)
        ivCancel.setOnClickListener(this)
        val tvCancel = findViewById<View>(R.id.tvCancel)
        tvCancel.setOnClickListener(this)
        // Fires after saveCroppedImageAsync; a null result or a null uri leads to the canceled
        // branch.
        cropImage.setOnCropImageCompleteListener { _, cropResult ->
            result(cropResult)
        }
        // Both values must be set; for example, ratioX 16 with ratioY -1 leaves the ratio free.
        if (ratioX != -1 && ratioY != -1) {
            cropImage.setAspectRatio(ratioX, ratioY)
            cropImage.setFixedAspectRatio(true)
            tvCancel.visibility = View.GONE
            ivCancel.visibility = View.GONE
        }
        if (maxWidth != -1 && maxHeight != -1) {
            cropImage.setMaxCropResultSize(maxWidth, maxHeight)
        }

        cropUri?.let {
            // The image is loaded only when reading this Uri needs no runtime permission;
            // otherwise the view stays empty.
            if (!CropImage.isUriRequiresPermissions(this, it)) {
                println(cropUri)
                cropImage.setImageUriAsync(cropUri)
            }
        }
    }


    private fun result(result: CropImageView.CropResult?) {
        result(result?.uri)
    }

    private fun result(uri: Uri?) {
        Intent().apply {
            // outUri always carries the source image, so the caller can match the result to its
            // request.
            putExtra("outUri", cropUri)
            uri?.let {
                putExtra("isSuccess", true)
                putExtra("cropUri", it)
                setResult(RESULT_OK, this)
                finish()
            } ?: kotlin.run {
                putExtra("isSuccess", false)
                setResult(RESULT_CANCELED, this)
                finish()
            }
        }
    }

    private fun cropImage() {
        // Keeps the source's type in the output file name and falls back to jpg when the MIME type
        // is unknown or unmapped; for example, image/png gives a .png temp file.
        val extension =
            MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(cropUri!!))
                ?: "jpg"
        val uri = Uri.fromFile(
            File.createTempFile(
                "${System.currentTimeMillis()}",
                ".$extension",
                cacheDir
            )
        )
        cropImage.saveCroppedImageAsync(uri)
    }

    override fun onBackPressed() {
        Intent().apply {
            putExtra("outUri", cropUri)
            putExtra("isSuccess", false)
            setResult(RESULT_CANCELED, this)
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivRotate, R.id.tvRotate -> cropImage.rotateImage(90)
            R.id.ivHorizontal, R.id.tvHorizontal -> cropImage.flipImageHorizontally()
            R.id.ivVertical, R.id.tvVertical -> cropImage.flipImageVertically()
            // Cancel returns the original, uncropped Uri as a successful result rather than as a
            // cancellation.
            R.id.ivCancel, R.id.tvCancel -> result(cropUri)
        }
    }
}
