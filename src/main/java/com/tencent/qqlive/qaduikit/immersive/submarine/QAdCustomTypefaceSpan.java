/*
 * Span that applies a caller-supplied Typeface to the text it covers, both when the text is
 * measured and when it is drawn.
 */
package com.tencent.qqlive.qaduikit.immersive.submarine;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Description:自定义Typeface的Span，用法和内置TypefaceSpan，不同的是它可以传入一个自定义的Typeface。具体使用见QAdMainAndSubTitleView
 * @see QAdMainAndSubTitleView
 */
public class QAdCustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface mTypeface;

    public QAdCustomTypefaceSpan(@NonNull Typeface typeface) {
        mTypeface = typeface;
    }

    /**
     * Extending MetricAffectingSpan means layout also calls updateMeasureState, so widths and line
     * heights use the same typeface that draw uses.
     */
    @Override
    public void updateDrawState(TextPaint drawStatePaint) {
        if (mTypeface != null && drawStatePaint != null) {
            drawStatePaint.setTypeface(mTypeface);
        }
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        if (mTypeface != null && textPaint != null) {
            textPaint.setTypeface(mTypeface);
        }
    }
}
