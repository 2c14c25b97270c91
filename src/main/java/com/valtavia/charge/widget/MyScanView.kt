/*
 * Wraps the library scan view so that scanning and the camera run only while a flag is set.
 * openAbsoScan sets the flag and starts both. closeAbsoScan stops both, then clears the flag.
 */
package com.valtavia.charge.widget

import me.devilsen.czxing.view.ScanView
import android.content.Context
import android.util.AttributeSet

class MyScanView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScanView(mContext, attrs, defStyleAttr) {

    private var isAbso = true

    fun openAbsoScan() {
        isAbso = true
        startScan()
        openCamera()
    }

    fun closeAbsoScan() {
        stopScan()
        closeCamera()
        // The flag is cleared last because stopScan and closeCamera do nothing once it is false.
        isAbso = false
    }

    override fun startScan() {
        when {
            isAbso -> super.startScan()
        }
    }

    override fun openCamera() {
        when {
            isAbso -> super.openCamera()
        }
    }

    override fun stopScan() {
        when {
            isAbso -> super.stopScan()
        }
    }

    override fun closeCamera() {
        when {
            isAbso -> super.closeCamera()
        }
    }
}
