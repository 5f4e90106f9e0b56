/*
 * Screen sizes, dp/px conversions and small view helpers. Resources come from Utils.getResources()
 * and the app context from UtilsConfig, and the helpers that take a Context or Resources fall back
 * to these when given null. The screen sizes come from the app resources' display metrics, which
 * follow the current orientation, so the vertical variants use min and max to give values that do
 * not depend on it. The view helpers do nothing on a null view or activity.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen sizes and dp/px conversions against the application context, and small view helpers.
 */
public class AppUIUtils {

    private static Resources getResources() {
        return Utils.getResources();
    }

    private static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
     * 2.75 is 27.5 + 0.5, giving 28.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }

    /**
     * A null context uses the application resources.
     */
    public static int dip2px(Context context, float dpValue) {
        Resources res = context == null ? getResources() : context.getResources();
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int convertDipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * The same rounding in reverse: 28px at density 2.75 is about 10.18, plus 0.5, giving 10.
     */
    public static int px2dip(Context context, float pxValue) {
        Resources res = context == null ? getResources() : context.getResources();
        return (int) (pxValue / res.getDisplayMetrics().density + 0.5f);
    }

    public static int getDimen(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimen(Resources res, int dimenResId) {
        return (res == null ? getResources() : res).getDimensionPixelSize(dimenResId);
    }

    /**
     * The dimension the current theme gives to the first attribute, or defaultPx when the theme
     * does not define it.
     */
    public static int getCurrentDimensionPixelSize(int[] attrs, int defaultPx) {
        Context context = UtilsConfig.getAppContext();
        if (context == null || attrs == null || attrs.length == 0) {
            return defaultPx;
        }
        // The array is recycled in finally on every path, including the one that returns defaultPx
        // after an exception.
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs);
            // Index 0 is the first entry of attrs; any later entries are never read.
            return array.getDimensionPixelSize(0, defaultPx);
        } catch (Throwable e) {
            return defaultPx;
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** The width of the screen held upright: the shorter side. */
    public static int getVerticalScreenWidth() {
        // Example: a 1080 x 2340 display gives 1080 in either orientation.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /** The height of the screen held upright: the longer side. */
    public static int getVerticalScreenHeight() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    /** The full height of the display, system bars included. */
    public static int getScreenRealHeight() {
        // getRealMetrics counts the system bars. Without a context or window manager it falls back
        // to the metrics height, which may leave them out.
        Context context = UtilsConfig.getAppContext();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(metrics);
                return metrics.heightPixels;
            }
        }
        return getScreenHeight();
    }

    public static DisplayMetrics getDeviceDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        Resources res = getResources();
        // Looks up the platform's own dimension by name and returns 0 when the platform has none.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isLandScreen(Activity activity) {
        // With a null activity the application's configuration decides.
        Resources res = activity == null ? getResources() : activity.getResources();
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("deprecation")
    public static Drawable getColorFilterDrawable(int drawableResId, int colorResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        if (drawable == null) {
            return null;
        }
        // mutate keeps the colour filter off other drawables loaded from the same resource, which
        // would otherwise share its state.
        drawable = drawable.mutate();
        // SRC_IN keeps the drawable's alpha shape and paints it in the given colour.
        drawable.setColorFilter(getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Grows the touch area of view by the given pixels on each side, through its parent. */
    public static void expandTouchAreaAdvanced(final View view, final int left, final int top,
                                               final int right, final int bottom) {
        // The delegate is set on the parent, so a detached view, or one whose parent is not a
        // View, is left alone.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted to the parent's queue so the hit rect is read on a later pass rather than at
        // once. A parent holds only one touch delegate, so this replaces any delegate it already
        // has.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Example: a hit rect of (100, 100, 140, 140) grown by 20 on each side becomes
                // (80, 80, 160, 160).
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    @SuppressWarnings("deprecation")
    public static void hideSystemBars(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Replaces every flag on the decor view. With sticky immersive mode, a swipe shows the
        // bars only briefly.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressWarnings("deprecation")
    public static void showSystemBars(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag, including ones that other code
        // has set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
