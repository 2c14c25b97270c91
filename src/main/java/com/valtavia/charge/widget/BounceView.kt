/*
 * Draws one bitmap centred across the view, lifted by offset from a resting place where its bottom
 * edge is on the middle line. up() drives offset from 0 to half the bitmap height and back through
 * a ValueAnimator, and each frame redraws. down() stops that and drops straight to rest. The view
 * asks for three bitmap heights, so a 40 px bitmap gets 120 px: at rest its top is at 20, and at
 * the peak of the jump it is at 0.
 */
package com.valtavia.charge.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Map centre pin. The bitmap's bottom sits on the view's vertical centre; up() makes it jump and
 * fall back, down() puts it back at rest at once.
 */
class BounceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var duration = 300L
    private var offset = 0f
    private var animator: ValueAnimator? = null

    fun addBitmap(resId: Int) {
        // The measured size depends on the bitmap, so layout has to run again as well as drawing.
        bitmap = BitmapFactory.decodeResource(resources, resId)
        requestLayout()
        invalidate()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun up() {
        val b = bitmap ?: return
        // Cancelling first keeps two animators from fighting over offset when up() is called again
        // mid-jump.
        animator?.cancel()
        // One run goes up and comes back down. Without a bitmap, up() does nothing.
        animator = ValueAnimator.ofFloat(0f, b.height / 2f, 0f).apply {
            duration = this@BounceView.duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun down() {
        animator?.cancel()
        animator = null
        // Only redraws when the pin was actually off rest.
        if (offset != 0f) {
            offset = 0f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val b = bitmap
        val w = b?.width ?: 0
        // Three heights leave one and a half above the middle line, which is enough for the bitmap
        // plus a jump of half its height.
        val h = (b?.height ?: 0) * 3
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val b = bitmap ?: return
        // Vertical position is the centre minus the bitmap height minus the current lift.
        canvas.drawBitmap(b, (width - b.width) / 2f, height / 2f - b.height - offset, null)
    }

    /**
     * Stops frame updates once the view is off screen.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
