// Stand-in for DslTabLayout (com.angcyo.tablayout): a row of tab views, one selected, with an indicator.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    class LayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height)

    private var delegate: ViewPagerDelegate? = null
    private var scrollPosition = 0
    private var scrollOffset = 0f
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorHeight = 3 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setWillNotDraw(false)
        val value = TypedValue()
        indicatorPaint.color =
            if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) value.data else Color.BLACK
    }

    fun setupViewPager(viewPagerDelegate: ViewPagerDelegate) {
        delegate = viewPagerDelegate
        select(viewPagerDelegate.onGetCurrentItem(), false, false)
    }

    /** Selects the tab and moves the pager to it; an index outside the tabs is ignored. */
    fun setCurrentItem(index: Int) = select(index, true, false)

    fun onPageScrollStateChanged(state: Int) {}

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrollPosition = position
        scrollOffset = positionOffset
        invalidate()
    }

    fun onPageSelected(position: Int) = select(position, false, false)

    private fun select(index: Int, notify: Boolean, fromUser: Boolean) {
        if (index !in 0 until childCount) return
        val from = currentIndex()
        scrollPosition = index
        scrollOffset = 0f
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        invalidate()
        if (notify) delegate?.onSetCurrentItem(from, index, from == index, fromUser)
    }

    private fun currentIndex() = (0 until childCount).firstOrNull { getChildAt(it).isSelected } ?: -1

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isSelected = false
        child.setOnClickListener { select(indexOfChild(it), true, true) }
        if (currentIndex() < 0) select(0, false, false)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        child.isSelected = false
        child.setOnClickListener(null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (currentIndex() < 0) return
        val tab = getChildAt(scrollPosition) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        val next = getChildAt(scrollPosition + 1)
        if (next != null && scrollOffset > 0f) {
            left += (next.left - tab.left) * scrollOffset
            right += (next.right - tab.right) * scrollOffset
        }
        canvas.drawRect(left, height - indicatorHeight, right, height.toFloat(), indicatorPaint)
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
