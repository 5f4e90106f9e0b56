/*
 * Measures and draws the span's characters with a copy of the line's paint set to a fixed text
 * size, so getSize and draw agree on the width. The text's ascent-to-descent band is centred
 * between the line's top and bottom.
 */
package com.tencent.qqlive.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 以指定字号绘制文字，并使其在行内垂直居中
 */
public class VerticalCenterSpan extends ReplacementSpan {
    private final float textSize;

    public VerticalCenterSpan(float textSize) {
        this.textSize = textSize;
    }

    private TextPaint getCustomTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence sub = text.subSequence(start, end);
        // fm is left untouched, so the line height comes from the surrounding paint, not from
        // textSize.
        return (int) getCustomTextPaint(paint).measureText(sub.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        CharSequence sub = text.subSequence(start, end);
        Paint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // 文字中线对齐行中线
        float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
        // For example, with top 0, bottom 40, ascent -20 and descent 5, the baseline is 20 -
        // (-15)/2 = 27.5, so the glyphs span 7.5 to 32.5 around the centre of 20.
        canvas.drawText(sub.toString(), x, baseline, textPaint);
    }
}
