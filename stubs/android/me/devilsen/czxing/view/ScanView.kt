// Stand-in for CZXing's ScanView (native decoder and the camera): frames come from the image file named by the system property charge.scan.image, decoded with zxing core.
package me.devilsen.czxing.view

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import me.devilsen.czxing.code.BarcodeFormat
import java.io.File

open class ScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val scanBox = ScanBox(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    private val main = Handler(Looper.getMainLooper())
    private val frame = Runnable { onFrame() }
    private var listener: ScanListener? = null
    private var scanning = false
    private var cameraOpen = false

    fun setScanListener(listener: ScanListener?) {
        this.listener = listener
    }

    open fun startScan() {
        scanning = true
        nextFrame()
    }

    open fun stopScan() {
        scanning = false
        main.removeCallbacks(frame)
    }

    /** The "camera" is the image file; without one set the camera cannot open. */
    open fun openCamera() {
        if (System.getProperty(IMAGE_PROPERTY).isNullOrEmpty()) {
            listener?.onOpenCameraError()
            return
        }
        cameraOpen = true
        nextFrame()
    }

    open fun closeCamera() {
        cameraOpen = false
        scanBox.flashOn = false
        main.removeCallbacks(frame)
    }

    /** The torch lights only while the camera is open. */
    fun openFlashlight() {
        // This only switches which flash text the box draws and lights no torch, unlike CZXing,
        // whose ScanView turns on the camera's flash.
        scanBox.flashOn = cameraOpen
    }

    fun closeFlashlight() {
        scanBox.flashOn = false
    }

    fun onDestroy() {
        stopScan()
        closeCamera()
        listener = null
    }

    private fun nextFrame() {
        main.removeCallbacks(frame)
        if (scanning && cameraOpen) main.postDelayed(frame, FRAME_MILLIS)
    }

    private fun onFrame() {
        if (!scanning || !cameraOpen) return
        val result = System.getProperty(IMAGE_PROPERTY)?.let { decode(it) }
        if (result != null) {
            listener?.onScanSuccess(result.text, BarcodeFormat.valueOf(result.barcodeFormat.name))
        }
        nextFrame()
    }

    private fun decode(path: String): com.google.zxing.Result? {
        val bitmap = runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true))
        } catch (e: ReaderException) {
            null
        }
    }

    companion object {
        const val IMAGE_PROPERTY = "charge.scan.image"
        private const val FRAME_MILLIS = 300L
    }
}
