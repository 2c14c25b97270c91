/*
 * Paints a color behind the system status bar. First the window is made to draw edge to edge with
 * a transparent bar; then a plain View, as tall as the status bar and with the given background,
 * is put in either the decor view or the content frame. The view carries a fixed tag, so later
 * calls find and recolor it instead of adding another. All public setStatusBarColor overloads end
 * in the Window variant.
 */
package com.valtavia.charge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.Utils;

public class StatusBarUtils {
    private static final String TAG_STATUS_BAR = "TAG_STATUS_BAR";

    /**
     * 设置状态栏颜色, 添加到内容区
     *
     * @param activity       当前界面
     * @param statusBarResId 当前状态栏的资源ID
     * @return 状态栏View
     */
    public static View setStatusBarColor(Activity activity, int statusBarResId) {
        // ContextCompat.getDrawable resolves the resource id; an id that does not exist throws
        // Resources.NotFoundException.
        return setStatusBarColor(activity.getWindow(), ContextCompat.getDrawable(activity, statusBarResId), false);
    }

    /**
     * 设置状态栏颜色, 添加到内容区
     *
     * @param activity  当前界面
     * @param drawable  当前状态栏的颜色背景
     * @return 状态栏View
     */
    public static View setStatusBarColor(Activity activity, Drawable drawable) {
        return setStatusBarColor(activity.getWindow(), drawable, false);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity  当前界面
     * @param drawable  当前状态栏的颜色背景
     * @param addToDecorView  是否添加到DecorView, 否则添加到内容区
     * @return 状态栏View
     */
    public static View setStatusBarColor(Activity activity, Drawable drawable, boolean addToDecorView) {
        return setStatusBarColor(activity.getWindow(), drawable, addToDecorView);
    }

    /**
     * 设置状态栏颜色
     *
     * @param window    当前的Window
     * @param drawable  当前状态栏的颜色背景
     * @param addToDecorView  是否添加到DecorView, 否则添加到内容区
     * @return 状态栏View
     */
    public static View setStatusBarColor(Window window, Drawable drawable, boolean addToDecorView) {
        // The window is made transparent first, so the added view is what shows through behind the
        // bar.
        transparentStatusBar(window);
        return applyStatusBarColor(window, drawable, addToDecorView);
    }

    /**
     * 设置状态栏View的背景, 不存在时创建
     *
     * @param window    当前的Window
     * @param drawable  当前状态栏的颜色背景
     * @param addToDecorView  是否添加到DecorView, 否则添加到内容区
     * @return 状态栏View
     */
    private static View applyStatusBarColor(Window window, Drawable drawable, boolean addToDecorView) {
        ViewGroup targetView;
        if (addToDecorView) {
            targetView = (ViewGroup) window.getDecorView();
        } else {
            targetView = window.findViewById(android.R.id.content);
        }
        // findViewWithTag also searches descendants, so a tagged view anywhere under the target is
        // reused.
        View statusBarView = targetView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView != null) {
            // Only GONE is undone; a view set to INVISIBLE stays invisible, even though its
            // background is updated.
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            ViewCompat.setBackground(statusBarView, drawable);
        } else {
            statusBarView = createStatusBarView(window.getContext(), drawable);
            // The new view is appended after the target's existing children.
            targetView.addView(statusBarView);
        }
        return statusBarView;
    }

    /**
     * 创建具备一定高度的View
     *
     * @param context 当前Window的Context
     * @param drawable  当前状态栏的颜色背景
     * @return 新创建的View
     */
    private static View createStatusBarView(Context context, Drawable drawable) {
        View statusBarView = new View(context);
        // Full width, with a height equal to the platform's status bar height in pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        statusBarView.setLayoutParams(params);
        ViewCompat.setBackground(statusBarView, drawable);
        statusBarView.setTag(TAG_STATUS_BAR);
        return statusBarView;
    }

    /**
     * 获取状态栏的高度
     **/
    public static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        // getIdentifier returns 0 when the dimen is missing, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 设置状态栏透明
     *
     * @param window 需要设置的窗口
     */
    public static void transparentStatusBar(Window window) {
        // Below KitKat the window is left unchanged, but the colored view is still added by the
        // callers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // From Lollipop on, the translucent flag is replaced by drawing the bar background, the
        // layout flags let content extend under the bar, and the bar color is made transparent.
        // OR-ing keeps any flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //19版本到20版本, 4.4
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
