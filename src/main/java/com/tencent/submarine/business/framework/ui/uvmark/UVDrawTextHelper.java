/*
 * Builds text Layouts for mark labels and caches them. It also provides lazily loaded bottom
 * shadow drawables and a bottom padding, both chosen by big mode. Layouts come from StaticLayout's
 * 13-argument constructor, looked up once by reflection in a static block, which limits text to
 * one ellipsized line. If that lookup failed, the plain 7-argument constructor is used instead.
 * All instances share one LRU cache keyed by paint size, color, width and text.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.framework.R;

import java.lang.reflect.Constructor;

public class UVDrawTextHelper {

    private static final String TAG = "UVDrawTextHelper";

    /**
     * Holds at most 100 layouts; once full, the least recently used entry is dropped.
     */
    private static LruCache<String, Layout> mLayoutCache = new LruCache<>(100);

    private static Object TEXT_DIRECTION;

    private static Class<?> getTextDirectionHeuristicClass() throws ClassNotFoundException {
        return ContextUtils.hasJellyBeanMr2() ? TextDirectionHeuristic.class : Class.forName("android.text.TextDirectionHeuristic");
    }

    private static Object getFirstStrongLtr(Class<?> tDHClass) {
        return ContextUtils.hasJellyBeanMr2() ? TextDirectionHeuristics.FIRSTSTRONG_LTR :
                ReflectUtils.getStaticField(tDHClass, "FIRSTSTRONG_LTR");
    }

    private static Constructor<?> CONSTRUCTOR;

    static {
        // If either lookup throws, the error is logged and the unset fields stay null, which sends
        // createLayout to its fallback.
        try {
            Class<?> staticLayoutClass = Class.forName("android.text.StaticLayout");
            Class<?> textDirectionHeuristicClass = getTextDirectionHeuristicClass();
            CONSTRUCTOR = staticLayoutClass.getConstructor(
                CharSequence.class, int.class, int.class, TextPaint.class, int.class,
                Layout.Alignment.class, textDirectionHeuristicClass, float.class,
                float.class, boolean.class, TextUtils.TruncateAt.class, int.class,
                int.class);
            TEXT_DIRECTION = getFirstStrongLtr(textDirectionHeuristicClass);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Because source is reduced to toString(), spans are not part of the key, so texts with the
     * same characters but different styling share one cached layout.
     */
    private String getLayoutKey(CharSequence source, TextPaint paint, int width) {
        // The key joins the text size, color, width and text, separated by '|'. For example, 24.0,
        // -1, 300 and "abc" give "24.0|-1|300|abc". Typeface is not part of the key.
        return String.valueOf(paint.getTextSize()) + '|' + paint.getColor() + '|' + width
                + '|' + source.toString();
    }

    private Layout createLayout(CharSequence source, TextPaint paint, int width) {
        if (TEXT_DIRECTION == null || CONSTRUCTOR == null) {
            return new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        try {
            Object[] args;
            // Arguments in constructor order: the whole text range, width, normal alignment,
            // first-strong LTR direction, spacing multiplier 1 and extra 0, include padding, end
            // ellipsis at the full width, and at most 1 line.
            args = new Object[]{
                source, 0, source.length(), paint, width,
                Layout.Alignment.ALIGN_NORMAL, TEXT_DIRECTION,
                1.0f, 0.0f, true, TextUtils.TruncateAt.END, width,
                Integer.valueOf(1)
            };
            return (StaticLayout) CONSTRUCTOR.newInstance(args);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            // This fallback neither ellipsizes nor caps the line count, so long text wraps onto
            // more lines.
            return new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
    }

    /**
     * An equal key returns the cached layout without rebuilding it, so several callers may draw
     * the same Layout object.
     */
    public Layout makeDrawLayout(CharSequence source, TextPaint paint, int width) {
        final String layoutKey = getLayoutKey(source, paint, width);
        Layout layout = mLayoutCache.get(layoutKey);
        if (layout != null) {
            return layout;
        } else {
            layout = createLayout(source, paint, width);
            mLayoutCache.put(layoutKey, layout);
            return layout;
        }
    }

    /**
     * Full line height from font metrics, truncated to int; top -20.5 and bottom 5.3 give 25.
     */
    public static int getTextHeight(Paint paint) {
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    /**
     * Measured width capped at maxWidth, then truncated: 123.7 with max 100 gives 100, with max
     * 200 gives 123.
     */
    public static int getTextWidth(CharSequence source, Paint paint, int maxWidth) {
        return (int) Math.min(paint.measureText(source, 0, source.length()), maxWidth);
    }

    private Drawable mBottomShadowDrawable = null;

    private Drawable mLightBottomShadowDrawable = null;

    private boolean mIsBigMode;

    public UVDrawTextHelper(boolean isBigMode) {
        mIsBigMode = isBigMode;
    }

    /**
     * Loaded once per instance and then reused; the mask chosen depends on the mode fixed at
     * construction.
     */
    public Drawable getBottomShadowDrawable() {
        if (mBottomShadowDrawable == null) {
            int imageId = mIsBigMode ? R.drawable.mask_main_banner :
                    R.drawable.mask_poster_landscape;
            mBottomShadowDrawable = Utils.getResources().getDrawable(imageId);
            mBottomShadowDrawable.setFilterBitmap(true);
        }

        return mBottomShadowDrawable;
    }

    public Drawable getBottomLightShadowDrawable() {
        if (mLightBottomShadowDrawable == null) {
            mLightBottomShadowDrawable = Utils.getResources().getDrawable(R.drawable.mask_poster_light);
            mLightBottomShadowDrawable.setFilterBitmap(true);
        }

        return mLightBottomShadowDrawable;
    }

    public int getPaddingBottom() {
        return mIsBigMode ? UVMarkLabelConstants.DP6 : UVMarkLabelConstants.DP2;
    }
}
