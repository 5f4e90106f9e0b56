/*
 * Static screen and window helpers for exposure checks: screen size from the context's display
 * metrics, a view's on-screen rectangle, orientation, and window identity and type taken from the
 * root view.
 */
package com.tencent.qqlive.module.videoreport.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 曝光检测用到的屏幕与窗口信息.
 */
public class UIUtils {

    public static int getAppScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统状态栏高度；系统没有该尺寸时为 0.
     */
    public static int getStatusBarHeight() {
        return AppUIUtils.getStatusBarHeight();
    }

    /**
     * view 在屏幕上的矩形.
     */
    public static Rect getRealViewRect(View view) {
        // Example: a view at screen position (10, 200) sized 100×50 gives Rect(10, 200, 110, 250).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean isScreenPortrait(Context context) {
        // A null context counts as portrait, and so does any orientation other than landscape,
        // including undefined.
        return context == null
                || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 两个 view 是否在同一窗口(同一个根 view)里.
     */
    public static boolean isSameWindow(View view, View otherView) {
        // Compares root views by reference; views in different windows have different roots.
        return view.getRootView() == otherView.getRootView();
    }

    /**
     * view 所在窗口的类型(WindowManager.LayoutParams.type)；不在窗口里时为 0.
     */
    public static int getWindowType(View view) {
        // Any layout params on the root other than WindowManager.LayoutParams, including null,
        // give 0.
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).type : 0;
    }
}
