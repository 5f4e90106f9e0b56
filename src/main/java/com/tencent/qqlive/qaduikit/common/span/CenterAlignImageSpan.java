/*
 * Draws the span's drawable so its vertical centre sits on the text's centre line rather than the
 * baseline. The shift is computed from the paint's font metrics and the drawable's bounds.
 */
package com.tencent.qqlive.qaduikit.common.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 用于垂直方向居中对齐的span,用于修复系统ImageSpan水平垂直方向居中对齐问题
 * */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(@androidx.annotation.NonNull Drawable d) {
        super(d);
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        Drawable b = getDrawable();
        // Ascent is negative and descent positive, so their sum over two, added to baseline y,
        // gives the text's middle. For example, y=100, ascent=-30, descent=10 and a bounds bottom
        // of 40 give transY = 90 - 20 = 70.
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // 文字中线减去图片高度的一半
        int transY = (fmPaint.descent + y + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;

        // Saving and restoring keeps the translation from leaking into later drawing on the same
        // canvas.
        canvas.save();

        canvas.translate(x, transY);

        b.draw(canvas);

        canvas.restore();
    }
}
