/*
 * Applies four font weights to a TextView in the sans-serif family. Bold and regular use style
 * constants that work on every Android version. Thin and medium need Typeface.create with a
 * numeric weight, which exists only from Android P, so older systems fall back to regular and
 * bold. Every method does nothing for a null view.
 */
package com.tencent.qqlive.modules.universal.utils;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

/**
 * 动态平台字重规范
 * bold(粗体)、medium(中粗体)、regular(常规体)、light(细体)
 *
 */
public class FontStyleUtils {
    /**
     * CSS-style numeric weights, where 400 is normal and 700 is bold.
     */
    private static final int THIN_WEIGHT = 200;
    private static final int MEDIUM_WEIGHT = 600;


    /**
     * 适用于所有android版本
     * @param textView TextView
     */
    public static void setBlackFontStyle(TextView textView) {
        if(textView == null){
            return;
        }
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * 细体，低版本调用fall back
     * @param textView TextView
     */
    public static void setThinFontStyle(TextView textView) {
        // Typeface.create with a weight argument was added in API 28, so lower versions take the
        // fallback.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            setRegularFontStyle(textView);
            return;
        }
        if(textView == null){
            return;
        }
        // The false argument keeps the face upright rather than italic.
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, THIN_WEIGHT, false));
    }

    /**
     * 中粗体，低版本调用fall back
     * @param textView TextView
     */
    public static void setMediumFontStyle(TextView textView) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            setBlackFontStyle(textView);
            return;
        }
        if(textView == null){
            return;
        }
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, MEDIUM_WEIGHT, false));
    }

    /**
     * 常规体，适用于所有android版本
     * @param textView TextView
     */
    public static void setRegularFontStyle(TextView textView) {
        if(textView == null){
            return;
        }
        textView.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
    }

}
