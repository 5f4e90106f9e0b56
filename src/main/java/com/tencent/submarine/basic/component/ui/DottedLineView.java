/*
 * Draws one dashed line through the middle of the view, horizontally or vertically, with dash
 * length, gap, thickness, colour and direction read from XML attributes once in the constructor.
 * They are baked into a single Paint that onDraw reuses on every frame. Horizontal lines span the
 * full width at half the height; vertical ones span the full height at half the width.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.R;

public class DottedLineView extends View {
    /**
     * Left at the Java default of 0, so an orientation attribute of 0 selects horizontal and 1
     * selects vertical.
     */
    public static int horizontalOrientation;
    public static int verticalOrientation = 1;
    public Paint paint;
    // 虚线的实线部分的长度
    public int dashLength;
    // 虚线的间隔部分的长度
    public int gapLength;
    // 虚线的粗细
    public int strokeWidth;
    // 虚线的颜色
    public int lineColor;
    // 虚线的朝向
    public int orientation;
    // 缓存下view的宽高
    public int cachedWidth;
    public int cachedHeight;

    public DottedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init style
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DottedLineView, 0, 0);
        try {
            // Missing attributes fall back to raw pixel values: 5 px dashes, 5 px gaps, a 3 px
            // stroke, black and vertical.
            dashLength = ta.getDimensionPixelSize(R.styleable.DottedLineView_dashLength, 5);
            gapLength = ta.getDimensionPixelSize(R.styleable.DottedLineView_gapLength, 5);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.DottedLineView_strokeWidth, 3);
            lineColor = ta.getColor(R.styleable.DottedLineView_lineColor, Color.BLACK);
            orientation = ta.getInt(R.styleable.DottedLineView_orientation, verticalOrientation);
        } finally {
            ta.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Intervals alternate on and off starting at phase 0, so the defaults give 5 px of line,
        // then 5 px of gap, repeating.
        paint.setPathEffect(new DashPathEffect(new float[]{ dashLength, gapLength }, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == horizontalOrientation) {
            // The cross-axis size is captured on the first draw that sees a positive value and is
            // reused afterwards; for example, a height of 10 puts the line at y = 5.
            if (cachedHeight <= 0) {
                cachedHeight = getHeight();
            }
            float lineY = cachedHeight * 0.5f;
            canvas.drawLine(0, lineY, getWidth(), lineY, paint);
        } else {
            if (cachedWidth <= 0) {
                cachedWidth = getWidth();
            }
            float lineX = cachedWidth * 0.5f;
            canvas.drawLine(lineX, 0, lineX, getHeight(), paint);
        }
    }

    public void setBgColor(@NonNull int color) {
        paint.setColor(color);
        invalidate();
    }
}
