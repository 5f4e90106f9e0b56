/*
 * Text span that applies a given Typeface both when drawing and when measuring. Applying it in
 * measurement too makes line widths and breaks match the glyphs that are drawn.
 */
package com.tencent.submarine.commonview.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface mTypeface;

    public CustomTypefaceSpan(@NonNull Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(final TextPaint drawPaint) {
        if (mTypeface != null) {
            drawPaint.setTypeface(mTypeface);
        }
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
    }
}
