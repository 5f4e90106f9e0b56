/*
 * Builds on CenterAlignImageSpan by widening the width it reports by both paddings and shifting
 * its drawing right by the left padding. The right padding is therefore left as empty space after
 * the image.
 */
package com.tencent.qqlive.qaduikit.common.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A vertically centred image span with extra room on its left and right.
 */
public class CenterAlignWithPaddingImageSpan extends CenterAlignImageSpan {
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public CenterAlignWithPaddingImageSpan(@androidx.annotation.NonNull Drawable d, int paddingLeft, int paddingRight) {
        super(d);
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    @Override
    public int getSize(@androidx.annotation.NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: paddings of 4 and 6 around a 20 px image take up 30 px of the line.
        return mPaddingLeft + super.getSize(paint, text, start, end, fm) + mPaddingRight;
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        super.draw(canvas, text, start, end, x + mPaddingLeft, top, y, bottom, paint);
    }
}
