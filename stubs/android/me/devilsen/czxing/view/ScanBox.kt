// Stand-in for CZXing's ScanBox (native library's view): the scan frame drawn over the camera, with mask, border, corners, scan line and notice.
package me.devilsen.czxing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View

class ScanBox(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = Rect()
    private var boxWidth = 0
    private var boxHeight = 0
    private var borderColor = Color.WHITE
    private var cornerColor = Color.WHITE
    private var maskColor = 0x66000000
    private var lineColors: List<Int> = emptyList()
    private var noticeText = ""
    private var flashOnText = ""
    private var flashOffText = ""
    internal var flashOn = false
        set(value) {
            field = value
            invalidate()
        }

    fun setBorderSize(width: Int, height: Int) {
        boxWidth = width
        boxHeight = height
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setCornerColor(color: Int) {
        cornerColor = color
        invalidate()
    }

    fun setMaskColor(color: Int) {
        maskColor = color
        invalidate()
    }

    fun setScanLineColor(colors: List<Int>) {
        lineColors = colors
        invalidate()
    }

    fun setScanNoticeText(text: String) {
        noticeText = text
        invalidate()
    }

    fun setFlashLightOnText(text: String) {
        flashOnText = text
    }

    fun setFlashLightOffText(text: String) {
        flashOffText = text
    }

    override fun onDraw(canvas: Canvas) {
        val w = if (boxWidth > 0) minOf(boxWidth, width) else width * 2 / 3
        val h = if (boxHeight > 0) minOf(boxHeight, height) else w
        box.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        paint.style = Paint.Style.FILL
        paint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), box.top.toFloat(), paint)
        canvas.drawRect(0f, box.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, box.top.toFloat(), box.left.toFloat(), box.bottom.toFloat(), paint)
        canvas.drawRect(box.right.toFloat(), box.top.toFloat(), width.toFloat(), box.bottom.toFloat(), paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = borderColor
        canvas.drawRect(box, paint)
        val c = w / 10f
        paint.strokeWidth = 6f
        paint.color = cornerColor
        canvas.drawPath(Path().apply {
            moveTo(box.left.toFloat(), box.top + c); lineTo(box.left.toFloat(), box.top.toFloat()); lineTo(box.left + c, box.top.toFloat())
            moveTo(box.right - c, box.top.toFloat()); lineTo(box.right.toFloat(), box.top.toFloat()); lineTo(box.right.toFloat(), box.top + c)
            moveTo(box.left.toFloat(), box.bottom - c); lineTo(box.left.toFloat(), box.bottom.toFloat()); lineTo(box.left + c, box.bottom.toFloat())
            moveTo(box.right - c, box.bottom.toFloat()); lineTo(box.right.toFloat(), box.bottom.toFloat()); lineTo(box.right.toFloat(), box.bottom - c)
        }, paint)
        // Only the first colour is used, drawn as a fixed 4 px band across the middle of the box,
        // whereas CZXing's ScanBox moves its scan line and blends the colours given.
        lineColors.firstOrNull()?.let {
            paint.style = Paint.Style.FILL
            paint.color = it
            canvas.drawRect(box.left.toFloat(), box.exactCenterY() - 2, box.right.toFloat(), box.exactCenterY() + 2, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.textSize = 14 * resources.displayMetrics.density
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(noticeText, box.exactCenterX(), box.bottom + paint.textSize * 2, paint)
        canvas.drawText(if (flashOn) flashOnText else flashOffText, box.exactCenterX(), box.bottom - paint.textSize, paint)
    }
}
