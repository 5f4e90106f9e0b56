/*
 * Helps mark drawers size and lay out one-line text and pick a background. getLayout returns a
 * StaticLayout from a static cache shared by all instances and builds one on a miss. When
 * reflection finds the StaticLayout constructor that takes text direction, ellipsizing and a max
 * line count, the result is a single line cut with an ellipsis at the end. Otherwise the public
 * constructor lays the text out without that limit. The only instance state is the light or dark
 * choice and its lazily loaded background.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

import java.lang.reflect.Constructor;

public class DrawTextHelper {
    /**
     * Holds up to 100 layouts and evicts the least recently used one. Its keys come from
     * layoutCacheKey.
     */
    private static android.support.v4.util.LruCache<String, Layout> layoutCache = new android.support.v4.util.LruCache<String, Layout>(100);

    private static final Constructor<?> staticLayoutConstructor;
    private static final Object textDirection;

    private Drawable background = null;

    private boolean isLight;

    static {
        // Runs once, when the class is loaded. Any reflection failure is logged and leaves the
        // fields null, and createLayout then uses the public constructor for every layout.
        Constructor<?> constructor = null;
        Object dir = null;
        try {
            Class<?> staticLayout = Class.forName("android.text.StaticLayout");
            Class<?> textDirectionHeuristic = getTextDirectionClass();
            constructor = staticLayout.getConstructor(
                    CharSequence.class, int.class, int.class,
                    TextPaint.class, int.class,
                    Layout.Alignment.class, textDirectionHeuristic,
                    float.class, float.class,
                    boolean.class, TextUtils.TruncateAt.class, int.class, int.class
            );
            dir = getTextDirection(textDirectionHeuristic);
        } catch (Exception e) {
            LogUtil.debug("DrawTextHelper", e, e.getLocalizedMessage());
        }
        staticLayoutConstructor = constructor;
        textDirection = dir;
    }

    public DrawTextHelper(boolean isLight) {
        this.isLight = isLight;
    }

    public static int measureTextWidth(CharSequence text, final Paint paint, final int maxWidth) {
        int width = (int) paint.measureText(text, 0, text.length());
        // Width is capped at maxWidth, so text that would be wider reports exactly maxWidth.
        return Math.min(width, maxWidth);
    }

    public static int measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The full line height from the top to the bottom font metric, truncated to an int.
        return (int) (fontMetrics.bottom - fontMetrics.top);
    }

    protected Layout getLayout(CharSequence title, TextPaint paint, int maxWidth) {
        String cacheKey = layoutCacheKey(title, paint, maxWidth);

        Layout layout = layoutCache.get(cacheKey);
        if (layout != null) {
            return layout;
        }

        layout = createLayout(title, paint, maxWidth);

        layoutCache.put(cacheKey, layout);

        return layout;
    }

    private Layout createLayout(CharSequence title, TextPaint paint, int maxWidth) {
        Layout layout;
        if (textDirection != null && staticLayoutConstructor != null) {
            try {
                // The arguments are the whole text, width maxWidth, normal alignment, first-strong
                // LTR direction, spacing multiplier 1 and extra spacing 0, include padding, an
                // ellipsis at the end within maxWidth, and at most one line.
                Object[] arguments = {title, 0, title.length(), paint, maxWidth,
                        Layout.Alignment.ALIGN_NORMAL, textDirection,
                        1.0f, 0.0f,
                        true, TextUtils.TruncateAt.END, maxWidth, 1
                };
                layout = (StaticLayout) staticLayoutConstructor.newInstance(arguments);
            } catch (Exception e) {
                LogUtil.debug("DrawTextHelper", e, e.getLocalizedMessage());
                // If the reflective call fails, the public constructor is used. It lays the text
                // out without an ellipsis or a line limit and without include padding.
                layout = new StaticLayout(title, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            }
        } else {
            layout = new StaticLayout(title, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
        return layout;
    }

    private static Class<?> getTextDirectionClass() throws ClassNotFoundException {
        // Both branches resolve the same class; the second one looks it up by name.
        return ContextUtils.hasJellyBeanMr2()
                ? TextDirectionHeuristic.class
                : Class.forName("android.text.TextDirectionHeuristic");
    }

    private static Object getTextDirection(Class<?> textDirectionHeuristic) {
        return ContextUtils.hasJellyBeanMr2()
                ? TextDirectionHeuristics.FIRSTSTRONG_LTR
                : ReflectUtils.getStaticField(textDirectionHeuristic, "FIRSTSTRONG_LTR");
    }

    public Drawable getBackgroundDrawable() {
        if (background == null) {
            int bgRes = isLight ? R.drawable.ia : R.drawable.ib;
            background = AndroidUtils.getResources().getDrawable(bgRes);
            // The drawable is loaded once per instance and reused on later calls.
            background.setFilterBitmap(true);
        }

        return background;
    }

    public int getTextHeight() {
        return isLight ? MarkDimens.cornerPadding : MarkDimens.mediumSpacing;
    }

    /**
     * The parts are joined with '|'. For example, size 24.0, colour -1, width 200 and "abc" give
     * "24.0|-1|200|abc".
     */
    private String layoutCacheKey(CharSequence text, TextPaint paint, int maxWidth) {
        return String.valueOf(paint.getTextSize()) + '|' + paint.getColor() + '|' + maxWidth + '|' + text.toString();
    }
}
