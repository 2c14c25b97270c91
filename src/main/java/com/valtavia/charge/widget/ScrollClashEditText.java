/*
 * Keeps a scrolling parent from taking a drag while this text field can still scroll in the drag's
 * main direction, and hands the gesture back when it cannot or when the finger lifts or the
 * gesture is cancelled.
 */
package com.valtavia.charge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 处理与父容器的滑动冲突
 */
public class ScrollClashEditText extends AppCompatEditText {

    /**
     * These hold the touch-down point of the current gesture, and every move is compared with it
     * rather than with the previous move.
     */
    private int startX;
    private int startY;

    public ScrollClashEditText(Context context) {
        super(context);
    }

    public ScrollClashEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollClashEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            //按下
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // The gesture is claimed on down, so the parent cannot intercept it before its
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            //移动
            case MotionEvent.ACTION_MOVE:
                int mX = (int) ev.getX();
                int mY = (int) ev.getY();

                //左右滑动手指水平方向移动的大于垂直方向移动
                if (Math.abs(mX - startX) > Math.abs(mY - startY)) {
                    //自身还能水平滚动时不让父容器拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - mX));
                } else { //上下滑动手指垂直方向移动的大于水平方向移动
                    //自身还能竖直滚动时不让父容器拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - mY));
                }
                break;

            //抬起
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Every event still reaches the EditText, so typing, cursor placement and its own
        // scrolling work whatever the parent is allowed to do.
        return super.dispatchTouchEvent(ev);
    }
}
