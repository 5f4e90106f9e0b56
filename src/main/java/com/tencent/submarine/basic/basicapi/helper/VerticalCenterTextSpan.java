/*
 * A replacement span draws its text range in an optional typeface and a fixed color, shifted
 * vertically so the glyphs sit centered in the line box. getSize and draw both build the same
 * derived paint, so the measured width matches the drawn text.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterTextSpan extends ReplacementSpan {
    private final int textColor;
    private final Typeface typeface;

    public VerticalCenterTextSpan(Typeface typeface, int color) {
        this.typeface = typeface;
        textColor = color;
    }

    private TextPaint getCustomTextPaint(Paint paint) {
        // Copies the host paint so that the text size and other attributes are kept, without
        // modifying the shared paint.
        TextPaint localTextPaint = new TextPaint(paint);
        if (typeface != null) {
            localTextPaint.setTypeface(typeface);
        }
        localTextPaint.setColor(textColor);
        return localTextPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence,
                     int start, int end, float x, int t,
                     int baseline, int b, Paint paint) {
        CharSequence localCharSequence = charSequence.subSequence(start, end);
        paint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The glyph midpoint uses integer division before it is assigned to the float, and the
        // baseline is then shifted so that this midpoint meets the line center. Example: top 0,
        // bottom 60, baseline 50, ascent -40 and descent 10 give an offset of 35, so the baseline
        // becomes 50 - (35 - 30) = 45.
        float offset = (baseline + fm.descent + (baseline + fm.ascent)) / 2;
        baseline -= offset - (t + b) / 2;
        canvas.drawText(localCharSequence.toString(), x, baseline, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        // Only the width is reported. fontMetricsInt is not modified, so the line height comes
        // from the surrounding text.
        charSequence = charSequence.subSequence(start, end);
        paint = getCustomTextPaint(paint);
        return (int) paint.measureText(charSequence.toString());
    }
}
