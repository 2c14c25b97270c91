// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 of the adapter's pages with a slider indicator.
package com.zhpan.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, ?> adapter;
    private OnPageClickListener clickListener;
    private int indicatorHeight, normalWidth, checkedWidth, sliderGap;
    private int normalColor = 0x80FFFFFF, checkedColor = 0xFFFFFFFF;
    private int indicatorStyle, slideMode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = normalWidth = checkedWidth = sliderGap = (int) (4 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = clickListener;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normal, int checked) {
        normalWidth = normal;
        checkedWidth = checked;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
        return this;
    }

    /** Kept; the indicator is always drawn as rounded sliders. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    /** Kept; the checked slider moves on page change without animation. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        slideMode = mode;
        return this;
    }

    /** Accepted; there is no auto play for the lifecycle to pause. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    /** Puts the adapter into the pager, starting with the data it already holds. */
    public BannerViewPager<T> create() {
        if (adapter == null) throw new IllegalStateException("setAdapter first");
        viewPager.setAdapter(adapter);
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<T> list) {
        if (adapter == null) return;
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        if (viewPager.getAdapter() != null) viewPager.setCurrentItem(0, false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) return;
        int current = viewPager.getCurrentItem();
        float left = (getWidth() - (normalWidth * (count - 1) + checkedWidth + sliderGap * (count - 1))) / 2f;
        float bottom = getHeight() - indicatorHeight * 2f;
        float radius = indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            int w = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            rect.set(left, bottom - indicatorHeight, left + w, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += w + sliderGap;
        }
    }
}
