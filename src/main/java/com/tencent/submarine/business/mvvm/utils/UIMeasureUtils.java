/*
 * Measures text for layout: it converts dips to pixels, derives a single-line font height, and
 * estimates the pixel height of wrapped text capped at a line count. Text height comes from
 * building a StaticLayout. On Android M and newer it uses StaticLayout.Builder, and before that a
 * reflected or public constructor.
 */
package com.tencent.submarine.business.mvvm.utils;

import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Constructor;

public class UIMeasureUtils {

    private static final String TAG = "UIMeasureUtils";

    /**
     * Shared by every getFontHeightByPx call, which overwrites its text size each time.
     */
    private static final TextPaint TEXT_PAINT = new TextPaint();

    public static float dip2px(float value) {
        float density = Utils.getResources().getDisplayMetrics().density;
        // The added 0.5 lets a caller's int cast round to nearest: density 1.5 turns 7 dip into
        // 10.5 + 0.5 = 11.0, which casts to 11.
        return value * density + 0.5f;
    }

    public static float getFontHeightByDip(float dip) {
        return getFontHeightByPx(dip2px(dip));
    }

    public static float getFontHeightByPx(float px) {
        TEXT_PAINT.setTextSize(px);
        Paint.FontMetrics fontMetrics = TEXT_PAINT.getFontMetrics();
        // ascent is negative above the baseline, so its absolute value is added to descent and
        // leading to give the full line height.
        return fontMetrics.descent + fontMetrics.leading + Math.abs(fontMetrics.ascent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static int calculateTextHeight(int maxWidth, CharSequence text, TextPaint textPaint, float lineSpaceExtra, int maxLine) {
        // Any exception while building the layout is logged and reported as height 0.
        try {
            return innerCalculateTextHeight(maxWidth, text, textPaint, lineSpaceExtra, maxLine);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, "calculateTextHeight");
        }
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static int innerCalculateTextHeight(int maxWidth, CharSequence text, TextPaint textPaint, float lineSpaceExtra, int maxLine) {
        StaticLayout staticLayout = getStaticLayout(maxWidth, text, textPaint, lineSpaceExtra, maxLine);
        // Extra lines are cut by scaling the average line height: 300 px over 5 lines with maxLine
        // 3 gives 60 * 3 = 180. Integer division drops any remainder.
        if (maxLine > 0 && staticLayout.getLineCount() > maxLine) {
            return (staticLayout.getHeight() / staticLayout.getLineCount()) * maxLine;
        }
        return staticLayout.getHeight();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static StaticLayout getStaticLayout(int maxWidth, CharSequence text, TextPaint textPaint, float lineSpaceExtra, int maxLine) {
        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, maxWidth);
            // A zero or negative maxLine leaves the line count unlimited.
            if (maxLine > 0) {
                builder.setMaxLines(maxLine);
            }
            // The extra spacing is added to each line with a line-spacing multiplier of 1.
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.LTR)
                    .setLineSpacing(lineSpaceExtra, 1);

            staticLayout = builder.build();
        } else {
            staticLayout = createStaticLayoutLowLevel(text, text.length(), textPaint, maxWidth, lineSpaceExtra, maxLine);
        }
        return staticLayout;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static StaticLayout createStaticLayoutLowLevel(CharSequence text, int textLength, TextPaint textPaint, int maxWidth,
                                                           float lineSpaceExtra, int maxLine) {
        int ellipsizeCount = 0;
        // Zero or negative maxLine becomes Integer.MAX_VALUE, which leaves the line count
        // unlimited.
        if (maxLine <= 0) {
            maxLine = Integer.MAX_VALUE;
        }
        try {
            Class<?> clazz = StaticLayout.class;
            // Looks up a 13-argument constructor whose last argument is maxLines, which the public
            // constructor used below does not take.
            Constructor<?> constructor = clazz.getConstructor(
                    CharSequence.class, int.class, int.class, TextPaint.class, int.class,
                    Layout.Alignment.class, TextDirectionHeuristic.class, float.class,
                    float.class, boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
            // Arguments after the alignment and direction: spacing multiplier 1, extra spacing
            // lineSpaceExtra, no font padding, no ellipsizing, ellipsized width 0, and the line
            // limit.
            return (StaticLayout) constructor.newInstance(text, 0, textLength, textPaint,
                    maxWidth, Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.LTR,
                    1f, lineSpaceExtra, Boolean.FALSE, null, ellipsizeCount, maxLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when the reflective call fails. It keeps the same spacing and padding but sets no
        // line limit, so the scaling in innerCalculateTextHeight does the capping.
        return new StaticLayout(text, 0, text.length(), textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
                1, lineSpaceExtra, false, null, 0);
    }
}
