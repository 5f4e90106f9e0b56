/*
 * Static view helpers for feed ads: dp and px conversion, screen size lookup, rounded and tinted
 * drawables, text setting and view removal that tolerate nulls, and a check that a view shows more
 * than half its measured area. View removal goes through removeViewHooked, which notifies
 * ViewHooker before calling ViewGroup.removeView. init must run before the resource-id overload of
 * tintDrawable, because that overload reads the stored context.
 */
package com.tencent.qqlive.qaduikit.feed.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class QAdUIUtils {
    public static final String AT_TAG_NORMAL = "广告";
    /**
     * The visible area must be strictly greater than this fraction of the measured area; exactly
     * half fails.
     */
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;
    /**
     * Holds only the application context set by init, so no Activity is kept alive by this static
     * field.
     */
    private static Context sContext;

    /**
     * The annotations register this method with the weaver library against removeView on
     * android.view.ViewGroup; safeRemoveChildView calls it directly.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewHooked(ViewGroup group, View child) {
        ViewHooker.onRemoveView(group,child);
        group.removeView(child);
    }

    /**
     * 判断view是否可见且满足上报的面积阈值要求
     *
     * @param view 待判断的view
     * @return true  view可见且满足面积阈值要求，false  view不可见或不满足面积阈值要求
     */
    public static boolean checkValidSize(View view) {
        boolean result = false;
        // isShown requires this view and every ancestor to be VISIBLE and attached, so hidden
        // views return false without measuring.
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            // The rect receives the part of the view actually on screen, in window coordinates; a
            // clipped view gives a smaller rect.
            view.getGlobalVisibleRect(rect);
            if (checkValidSize(rect, view.getMeasuredWidth(), view.getMeasuredHeight())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断{@link Rect}所占区域大小是否超过一定比例，默认比例为{@link QAdUIUtils#VALID_SIZE_PERCENTAGE}
     *
     * @param rect   {@link Rect}
     * @param width  总区域宽
     * @param height 总区域高
     * @return 比例是否超过一定值
     */
    private static boolean checkValidSize(Rect rect, int width, int height) {
        boolean isValidSize = false;
        int realDisplayArea = (rect.right
                - rect.left) * (rect.bottom - rect.top);
        // Example: a 100x200 view with a 100x120 visible rect gives 12000 / 20000 = 0.6, which
        // passes; a 100x100 rect gives exactly 0.5 and fails.
        float displayPercent = realDisplayArea * 1.0f / (width * height);
        if (displayPercent > VALID_SIZE_PERCENTAGE) {
            isValidSize = true;
        }
        return isValidSize;
    }

    public static int dip2px(float dpValue) {
        // Uses the system display density rather than any Context's, so it needs no init.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(int dpValue) {
        return dip2px((float) dpValue);
    }

    public static int dpToPx(Context context, int dp) {
        // A null context yields 0 instead of throwing.
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = AppUIUtils
                .getDeviceDisplayMetrics(context);
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dip2px with the same rounding: 28px at density 2.75 gives 10.18 + 0.5,
        // which becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getRealWindowScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager.getDefaultDisplay() != null) {
            // getRealMetrics counts the full display including system bars, unlike getSize in
            // getWindowScreenHeight.
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        int height = dm.heightPixels;
        // A height of 0 means no display metrics were filled, so it falls back to the usable
        // window height.
        return height == 0 ? getWindowScreenHeight(context) : height;
    }

    public static Drawable getRoundCornerRectDrawable(int radius, String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; that is
        // caught and the method returns null.
        try {
            int colorInt = Color.parseColor(color);
            float r = radius;
            // Eight values are four x/y radius pairs, starting at the top-left corner and going
            // clockwise; all corners share the same radius here.
            float[] outerR = new float[]{r, r, r, r, r, r, r, r};
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(colorInt);
            return shapeDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getWindowScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager.getDefaultDisplay() != null) {
            // getSize gives the app's usable area, which excludes some system decoration; without
            // a display the point stays at 0.
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    public static int getWindowScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager.getDefaultDisplay() != null) {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static void init(Context applicationContext) {
        // Calls getApplicationContext on the argument, so passing an Activity still stores the
        // application context.
        sContext = applicationContext.getApplicationContext();
    }

    public static void safeRemoveChildView(View view) {
        if (view == null) {
            return;
        }
        // Views without a ViewGroup parent are left as they are, and any exception from removal is
        // printed and swallowed.
        if (view.getParent() instanceof ViewGroup) {
            try {
                removeViewHooked((ViewGroup) view.getParent(), view);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void safeSetText(@Nullable TextView textView, @Nullable String content) {
        // A null content leaves the existing text unchanged instead of clearing it.
        if (content == null || textView == null) {
            return;
        }
        textView.setText(content);
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, int color) {
        // The wrapped drawable is the one that carries the tint, so callers must use the returned
        // value rather than the argument.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }

    public static Drawable tintDrawable(@DrawableRes int id, @ColorInt int color) {
        // Throws a NullPointerException if init has not been called, since sContext is still null.
        Resources res = sContext.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, id);
        BitmapDrawable drawable = new BitmapDrawable(res, bmp);
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }

    public static Drawable getRoundCornerRectDrawable(int outTopLeft, int outTopRight, int outBottomRight, int outBottomLeft, int colorArgb) {
        try {
            // Corners go top-left, top-right, bottom-right, bottom-left, each repeated for its x
            // and y radius.
            float[] outerR = new float[]{outTopLeft, outTopLeft, outTopRight, outTopRight, outBottomRight
                    , outBottomRight, outBottomLeft, outBottomLeft};
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(colorArgb);
            return shapeDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
