// Stand-in for CZXing (me.devilsen.czxing, native): the callbacks of a ScanView.
package me.devilsen.czxing.view

import me.devilsen.czxing.code.BarcodeFormat

interface ScanListener {
    fun onScanSuccess(result: String, format: BarcodeFormat)

    fun onOpenCameraError()
}
