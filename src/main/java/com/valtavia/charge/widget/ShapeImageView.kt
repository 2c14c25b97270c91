/*
 * Clips the whole draw, background and foreground included, to a rounded rectangle or to an oval.
 * It does this by overriding draw rather than onDraw. The path is rebuilt from the current size on
 * each draw. isOval wins over radius. A radius of 0 or less without isOval draws with no clip.
 * Setting either property redraws.
 */
package com.valtavia.charge.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valtavia.charge.R

/**
 * ImageView clipped to rounded corners (app:radiu) or to an oval (app:isOval), background included.
 */
class ShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var radius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var isOval = false
        set(value) {
            field = value
            invalidate()
        }
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView)
        // Read from XML as a dimension, so radius is in pixels.
        radius = a.getDimension(R.styleable.ShapeImageView_radiu, 0f)
        isOval = a.getBoolean(R.styleable.ShapeImageView_isOval, false)
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        if (radius <= 0f && !isOval) {
            super.draw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        if (isOval) path.addOval(rect, Path.Direction.CW)
        else path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving and restoring keeps the clip from reaching anything the parent draws after this
        // view.
        val count = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }
}
