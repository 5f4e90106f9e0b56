package com.tencent.qqlive.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style of an activity's window.
 */
public class StatusBarUtil {

    private static Window windowOf(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    /** Lets the content draw under a fully transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void transparentStatusBar(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Sets the status bar to color, opaque. */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * Sets the status bar to color, made see-through by statusBarAlpha (0 opaque, 255 fully
     * transparent) in place of the color's own alpha.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int a = 255 - Math.max(0, Math.min(255, statusBarAlpha));
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** A dark status bar: light icons. */
    @SuppressWarnings("deprecation")
    public static void setDarkMode(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A light status bar: dark icons. */
    @SuppressWarnings("deprecation")
    public static void setLightMode(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
