/*
 * Applies a sans-serif font weight to a TextView. On Android P and later it uses the exact numeric
 * weight; below P it falls back to plain normal or bold. A null view is ignored on every path.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.util;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

public class QAdFontStyleUtil {
    public static final int NORMAL_FONT_WEIGHT = 400;
    public static final int AD_BOLD_FONT_WEIGHT = 600;

    public static void setBaseFontStyle(TextView textView, boolean isNormalFont) {
        if (textView != null) {
            textView.setTypeface(Typeface.SANS_SERIF, isNormalFont ? Typeface.NORMAL : Typeface.BOLD);
        }
    }

    /**
     * 设置指定字体样式
     */
    public static void setBoldFontStyle(TextView textView) {
        setFontStyle(textView, AD_BOLD_FONT_WEIGHT);
    }

    /**
     * 设置指定字体样式
     */
    public static void setMediumFontStyle(TextView textView) {
        setFontStyle(textView, NORMAL_FONT_WEIGHT);
    }

    /**
     * 设置指定字体样式
     */
    public static void setFontStyle(TextView textView, int fontWeight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below P the weight collapses to two styles at the 400 threshold; for example, 400
            // gives normal while 500 or 600 gives bold.
            if (fontWeight <= NORMAL_FONT_WEIGHT) {
                setBaseFontStyle(textView, true);
            } else {
                setBaseFontStyle(textView, false);
            }
        } else {
            if (textView != null) {
                // Typeface.create with an explicit weight exists only from API 28, which is why
                // the version branch is needed.
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, fontWeight, false));
            }
        }
    }
}
