/*
 * Builds single-line text layouts for mark labels and caches them, and hands out theme-dependent
 * icons and sizes. At class load a static block looks up StaticLayout's longer constructor by
 * reflection along with a text direction value; when both are found, createLayout uses it to get
 * one line cut with an end ellipsis at maxWidth, and otherwise falls back to the public
 * constructor. getLayout returns a cached Layout for the same text, size, colour and width before
 * building a new one.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.videolite.android.R;

import java.lang.reflect.Constructor;

public class TextLayoutHelper {

    /**
     * Static, so every instance shares it; at most 100 layouts are kept and the least recently
     * used is dropped first.
     */
    private static android.support.v4.util.LruCache<String, Layout> layoutCache = new android.support.v4.util.LruCache<String, Layout>(100);

    /**
     * Both stay null if the static lookup fails, which sends createLayout to its fallback.
     */
    private static Constructor<?> staticLayoutCtor;
    private static Object textDirection;

    private boolean darkTheme;

    private Drawable iconDrawable = null;
    private Drawable secondDrawable = null;

    public TextLayoutHelper(boolean flag) {
        darkTheme = flag;
    }

    public static int measureTextWidth(CharSequence string,
                                       Paint paint,
                                       int maxWidth) {
        // The measured width is capped at maxWidth and truncated to int: 123.7 with a cap of 100
        // gives 100, and 80.6 gives 80.
        return (int) Math.min(paint.measureText(string, 0, string.length()), maxWidth);
    }

    public static int measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Bottom minus top spans the font's full extent, beyond ascent and descent, truncated to
        // int.
        return (int) (fm.bottom - fm.top);
    }

    public Layout getLayout(CharSequence text, TextPaint textPaint, int maxWidth) {
        // The key covers only text size, colour, width and text, so paints that agree on those get
        // the same cached Layout.
        String textKey = buildCacheKey(text, textPaint, maxWidth);
        Layout layout = layoutCache.get(textKey);

        if (layout != null) {
            return layout;
        } else {
            layout = createLayout(text, textPaint, maxWidth);
            layoutCache.put(textKey, layout);
            return layout;
        }
    }

    private Layout createLayout(CharSequence text, TextPaint textPaint, int maxWidth) {
        Layout layout = null;
        if (textDirection != null && staticLayoutCtor != null) {
            try {
                // Arguments follow the constructor's order: text with range 0 to length, paint,
                // width, normal alignment, direction, spacing multiplier 1 and extra 0, include
                // padding, END truncation at maxWidth, and at most 1 line.
                Object[] mStringData = {
                        text,
                        0,
                        text.length(),
                        textPaint,
                        maxWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        textDirection,
                        1.0F,
                        0F,
                        true,
                        TextUtils.TruncateAt.END,
                        maxWidth,
                        1
                };

                layout = (StaticLayout) staticLayoutCtor.newInstance(mStringData);
            } catch (Exception e) {
                Log.e("UVDrawTextHelper", e.getLocalizedMessage());
                layout = new StaticLayout(text,
                        textPaint,
                        maxWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0F,
                        0.0F,
                        false);
            }
        } else {
            layout = new StaticLayout(text,
                    textPaint,
                    maxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    0.0F,
                    false);
        }

        return layout;
    }

    private static Class<?> resolveTextDirection() throws ClassNotFoundException {
        Class<?> clazz = null;

        // When isApi17OrAbove holds, the class is referenced directly only from SDK 18 on and null
        // is returned otherwise; when it does not hold, the class is loaded by name.
        if (ContextUtils.isApi17OrAbove()) {
            if (Build.VERSION.SDK_INT >= 18) {
                clazz = TextDirectionHeuristic.class;
            }
        } else {
            clazz = Class.forName("android.text.TextDirectionHeuristic");
        }

        return clazz;
    }

    private static Object resolveDirectionFlag(Class<?> clazz) {
        Object flag = null;

        if (ContextUtils.isApi17OrAbove()) {
            if (Build.VERSION.SDK_INT >= 18) {
                flag = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            }
        } else {
            flag = ReflectUtils.getStaticField(clazz, "FIRSTSTRONG_LTR");
        }

        return flag;
    }

    static {
        try {
            Class<?> layoutClazz = Class.forName("android.text.StaticLayout");
            Class<?> clazz = resolveTextDirection();

            // The parameter list must match the constructor exactly, or getConstructor throws and
            // the catch below leaves both statics null.
            staticLayoutCtor =
                    layoutClazz.getConstructor(new Class<?>[]{CharSequence.class,
                            int.class,
                            int.class,
                            TextPaint.class,
                            int.class,
                            Layout.Alignment.class,
                            clazz,
                            float.class,
                            float.class,
                            boolean.class,
                            TextUtils.TruncateAt.class,
                            int.class,
                            int.class});

            textDirection = resolveDirectionFlag(clazz);
        } catch (Exception e) {
            Log.e("UVDrawTextHelper", e.getLocalizedMessage());
        }
    }

    public Drawable getIconDrawable() {
        if (iconDrawable == null) {
            // The theme is fixed at construction, and the drawable is loaded once per instance and
            // then reused.
            int iconId = darkTheme ? R.drawable.ia : R.drawable.ib;
            iconDrawable =  AndroidUtils.getResources().getDrawable(iconId);
            iconDrawable.setFilterBitmap(true);
        }

        return iconDrawable;
    }

    public Drawable getSecondDrawable() {
        if (secondDrawable == null) {
            int iconId = R.drawable.bd;
            secondDrawable = AndroidUtils.getResources().getDrawable(iconId);
            secondDrawable.setFilterBitmap(true);
        }

        return secondDrawable;
    }

    public int getMarkHeight() {
        return darkTheme ? UvMarkDimens.labelPadding : UvMarkDimens.paddingTop;
    }

    /**
     * Parts are joined with '|'. Example: size 24.0, colour -1, width 200 and "abc" give
     * "24.0|-1|200|abc".
     */
    private String buildCacheKey(CharSequence text, TextPaint textPaint, int maxWidth) {
        String key =
                String.valueOf(textPaint.getTextSize()) + '|' + textPaint.getColor() + '|' + maxWidth
                        + '|' + text.toString();
        return key;
    }
}
