/*
 * Checkable text view whose background, text color and, optionally, text differ between the
 * checked and unchecked states. Each shape or color property has a checked form and an un-prefixed
 * unchecked form, and every setter rebuilds the whole background or text color list at once. The
 * init block reads them from XML attributes. initBg then wraps one GradientDrawable per state,
 * built by getSelectBg and getUnSelectBg, in a StateListDrawable keyed on state_checked, and
 * setChecked swaps the text.
 */
package com.valtavia.charge.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.valtavia.charge.R

class ShapeCheckedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatCheckedTextView(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels for the checked state. During inflation it is the fallback for the
     * four checked corners and for unRadius.
     */
    var radius = 0f
        set(value) {
            field = value
            initBg()
        }
    var topLeftRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var topRightRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var bottomRightRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var bottomLeftRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    /**
     * Unchecked counterpart of radius. During inflation it is the fallback for the four unchecked
     * corners.
     */
    var unRadius = 0f
        set(value) {
            field = value
            initBg()
        }
    var unTopLeftRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var unTopRightRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var unBottomRightRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    var unBottomLeftRadiu = 0f
        set(value) {
            field = value
            initBg()
        }
    /**
     * The initial CYAN is replaced during inflation, where a missing bgColor attribute yields 0, a
     * fully transparent color.
     */
    var bgColor: Int = Color.CYAN
        set(value) {
            field = value
            initBg()
        }
    var unBgColor: Int = Color.CYAN
        set(value) {
            field = value
            initBg()
        }
    var strokeWidth = 0F
        set(value) {
            field = value
            initBg()
        }
    var unStrokeWidth = 0F
        set(value) {
            field = value
            initBg()
        }
    var strokeColor: Int = 0
        set(value) {
            field = value
            initBg()
        }
    var unStrokeColor: Int = 0
        set(value) {
            field = value
            initBg()
        }
    var strokeDashWidth = 0F
        set(value) {
            field = value
            initBg()
        }
    var unStrokeDashWidth = 0F
        set(value) {
            field = value
            initBg()
        }
    var strokeDashGap = 0F
        set(value) {
            field = value
            initBg()
        }
    var unStrokeDashGap = 0F
        set(value) {
            field = value
            initBg()
        }
    /**
     * Applies to both states. When true, each background is drawn as an oval and the corner radii
     * have no effect.
     */
    var isOval = false
        set(value) {
            field = value
            initBg()
        }
    /**
     * Text colors for the checked and unchecked states. Their setters rebuild the color list
     * rather than the background.
     */
    var selTextColor = Color.RED
        set(value) {
            field = value
            initTextColor()
        }
    var unTextColor = Color.GRAY
        set(value) {
            field = value
            initTextColor()
        }
    /**
     * Texts shown when checked or unchecked. These are plain fields, so setting them changes
     * nothing until the next setChecked call.
     */
    var selectText: String? = null
    var unSelectText: String? = null

    /**
     * Property initializers have already run without calling their setters, so each assignment
     * below is a setter call that rebuilds the background or color list from the values read so
     * far. The explicit calls at the end then apply the complete state.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeCheckedTextView)
        radius = array.getDimension(R.styleable.ShapeCheckedTextView_radius, 0F)
        // Each corner falls back to radius. For example, a single radius attribute of 8dp rounds
        // all four checked corners to 8dp unless a corner attribute overrides it.
        topLeftRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_topLeftRadiu, radius)
        topRightRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_topRightRadiu, radius)
        bottomRightRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_bottomRightRadiu, radius)
        bottomLeftRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_bottomLeftRadiu, radius)
        // The unchecked radius falls back to the checked radius, so unchecked corners match the
        // checked ones unless set separately.
        unRadius = array.getDimension(R.styleable.ShapeCheckedTextView_unRadius, radius)
        unTopLeftRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_unTopLeftRadiu, unRadius)
        unTopRightRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_unTopRightRadiu, unRadius)
        unBottomRightRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_unBottomRightRadiu, unRadius)
        unBottomLeftRadiu =
            array.getDimension(R.styleable.ShapeCheckedTextView_unBottomLeftRadiu, unRadius)
        bgColor = array.getColor(R.styleable.ShapeCheckedTextView_bgColor, 0)
        unBgColor = array.getColor(R.styleable.ShapeCheckedTextView_unBgColor, 0)
        strokeWidth =
            array.getDimension(R.styleable.ShapeCheckedTextView_strokeWidth, strokeWidth)
        unStrokeWidth =
            array.getDimension(R.styleable.ShapeCheckedTextView_unStrokeWidth, unStrokeWidth)
        strokeColor = array.getColor(R.styleable.ShapeCheckedTextView_strokeColor, 0)
        unStrokeColor = array.getColor(R.styleable.ShapeCheckedTextView_unStrokeColor, 0)
        strokeDashWidth =
            array.getDimension(R.styleable.ShapeCheckedTextView_strokeDashWidth, 0F)
        unStrokeDashWidth =
            array.getDimension(R.styleable.ShapeCheckedTextView_unStrokeDashWidth, 0F)
        strokeDashGap =
            array.getDimension(R.styleable.ShapeCheckedTextView_strokeDashGap, 0F)
        unStrokeDashGap =
            array.getDimension(R.styleable.ShapeCheckedTextView_unStrokeDashGap, 0F)
        isOval = array.getBoolean(R.styleable.ShapeCheckedTextView_isOval, false)
        // A missing selTextColor attribute falls back to the app's colorPrimary, while a missing
        // unTextColor keeps GRAY.
        selTextColor = array.getColor(
            R.styleable.ShapeCheckedTextView_selTextColor,
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        unTextColor = array.getColor(R.styleable.ShapeCheckedTextView_unTextColor, unTextColor)
        selectText = array.getString(R.styleable.ShapeCheckedTextView_selectText)
        unSelectText = array.getString(R.styleable.ShapeCheckedTextView_unSelectText)
        array.recycle()
        // A blank or missing state text falls back to the text set at inflation, so setChecked
        // re-applies that same text.
        if (selectText.isNullOrBlank()) {
            selectText = "$text"
        }
        if (unSelectText.isNullOrBlank()) {
            unSelectText = "$text"
        }
        initTextColor()
        initBg()
    }

    /**
     * Builds fresh drawables on every call. The StateListDrawable picks the first entry that
     * matches the view's state, so a checked view gets sel and any other view gets unSel through
     * the negated state_checked.
     */
    private fun initBg() {
        val sel = getSelectBg()
        val unSel = getUnSelectBg()
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), sel)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), unSel)
        background = stateListDrawable
    }

    private fun getSelectBg(): Drawable {
        val drawable = GradientDrawable()
        // Eight values, an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Equal pairs give circular corners.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadiu, topLeftRadiu,
            topRightRadiu, topRightRadiu,
            bottomRightRadiu, bottomRightRadiu,
            bottomLeftRadiu, bottomLeftRadiu
        )
        drawable.setColor(bgColor)
        // The width is truncated to whole pixels, so 1.5 becomes 1. A dash width of 0 draws a
        // solid line.
        drawable.setStroke(
            strokeWidth.toInt(),
            strokeColor,
            strokeDashWidth,
            strokeDashGap
        )
        if (isOval) {
            drawable.shape = GradientDrawable.OVAL
        }
        return drawable
    }

    private fun getUnSelectBg(): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadii = floatArrayOf(
            unTopLeftRadiu, unTopLeftRadiu,
            unTopRightRadiu, unTopRightRadiu,
            unBottomRightRadiu, unBottomRightRadiu,
            unBottomLeftRadiu, unBottomLeftRadiu
        )
        drawable.setColor(unBgColor)
        drawable.setStroke(
            unStrokeWidth.toInt(),
            unStrokeColor,
            unStrokeDashWidth,
            unStrokeDashGap
        )
        if (isOval) {
            drawable.shape = GradientDrawable.OVAL
        }
        return drawable
    }

    /**
     * States and colors pair by index: checked text uses selTextColor, and any other state uses
     * unTextColor.
     */
    private fun initTextColor() {
        val colors = intArrayOf(selTextColor, unTextColor)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colorStateList = ColorStateList(states, colors)
        setTextColor(colorStateList)
    }

    /**
     * The text is swapped after super.setChecked so that isChecked reports the new state. A blank
     * target text leaves the current text in place.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        if (isChecked) {
            if (!selectText.isNullOrBlank()) {
                text = selectText
            }
        } else {
            if (!unSelectText.isNullOrBlank()) {
                text = unSelectText
            }
        }
    }
}
