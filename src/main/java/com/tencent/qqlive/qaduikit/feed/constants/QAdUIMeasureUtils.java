/*
 * Measures text with a fresh default TextPaint: heights come from font metrics and widths from
 * measureText, with dp inputs first converted to pixels through the display density.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;

public class QAdUIMeasureUtils {

    /**
     * 根据dp计算高度
     */
    public static float getFontHeightByDip(float dp) {
        return getFontHeightByPx(dip2px(dp));
    }

    /**
     * 根据px计算高度
     */
    public static float getFontHeightByPx(float pix) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(pix);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative above the baseline, so its absolute value is added to descent and
        // leading to get the full line height.
        return fm.descent + fm.leading + Math.abs(fm.ascent);
    }

    /**
     * 根据dp计算宽度
     */
    public static float getFontWidthByDip(String text, float dp) {
        return getFontWidthByPx(text, dip2px(dp));
    }

    /**
     * 根据px计算宽度
     */
    public static float getFontWidthByPx(String text, float pix) {
        float PAINT_WIDTH = 0f;
        // Null or empty text measures 0 without creating a paint.
        if(TextUtils.isEmpty(text)){
            return 0;
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(pix);
        PAINT_WIDTH = textPaint.measureText(text);
        return PAINT_WIDTH;
    }

    /**
     * dip转换为px
     */
    private static float dip2px(float dpValue) {
        final float scale = Utils.getResources().getDisplayMetrics().density;
        // The 0.5 offset stays in the float rather than being rounded away, so 14 dp at density 3
        // becomes a 42.5 px text size.
        return dpValue * scale + 0.5f;
    }
}
