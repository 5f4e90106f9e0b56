/*
 * Thin aliases over AppUIUtils for density conversion, dimensions and screen sizes, so each
 * variant rounds and falls back the same way. A null Context or Resources uses the application
 * resources. The visibility and enabled helpers do nothing on a null view. Unlike AppUIUtils, the
 * immersive helpers add or remove only their own three flags and keep any others already set.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * Density conversions, screen sizes and view visibility helpers.
 */
public class DensityUtils {

    /**
     * Example: dp2px(10f) at density 3 gives 30.
     */
    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return AppUIUtils.dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    /**
     * A null res uses the application resources.
     */
    public static int getDimenPixelSize(Resources res, int dimenResId) {
        return AppUIUtils.getDimen(res, dimenResId);
    }

    public static int getDimensionPixelSize(Resources res, int dimenResId) {
        return getDimenPixelSize(res, dimenResId);
    }

    public static int dimenToPx(int dimenResId) {
        return AppUIUtils.getDimen(dimenResId);
    }

    public static int dimenPx(int dimenResId) {
        return dimenToPx(dimenResId);
    }

    public static int getScreenWidth() {
        return AppUIUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppUIUtils.getScreenHeight();
    }

    /** The width of the app's window as the configuration reports it, for tablets. */
    public static int getTabletScreenWidth() {
        // The configuration gives the window width in dp, not the raw display width.
        Resources res = Utils.getResources();
        Configuration config = res.getConfiguration();
        if (config.screenWidthDp > 0) {
            // Example: 800dp at density 2 gives 1600 px.
            return (int) (config.screenWidthDp * res.getDisplayMetrics().density + 0.5f);
        }
        // A screenWidthDp of 0 means undefined, so the display metrics width is used instead.
        return getScreenWidth();
    }

    public static int getStatusBarHeight() {
        return AppUIUtils.getStatusBarHeight();
    }

    /**
     * Hidden means GONE, not INVISIBLE, so the view gives up its layout space.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            // setVisibility is called only when the value actually changes.
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setViewEnable(View view, boolean enabled) {
        setViewEnabled(view, enabled);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setImmersive(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs the flags into the current ones, unlike AppUIUtils.hideSystemBars, which replaces
        // them all.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @SuppressWarnings("deprecation")
    public static void clearImmersive(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Clears only the three flags setImmersive adds and leaves layout and other flags as they
        // are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
}
