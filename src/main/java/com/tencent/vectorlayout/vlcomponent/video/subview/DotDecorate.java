/*
 * Draws a filled circle on a ProgressBar at a fixed progress value. onLayout maps that value to an
 * x coordinate inside the bar's horizontal padding and stores the circle's bounding box, centered
 * vertically. onDraw paints a circle from that box, but only after setPreparedDraw(true).
 * setPreparedDraw asks the registered drawer to redraw, so a host calls setDrawer and onLayout
 * before the dot can appear.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ProgressBar;

/**
 * 视频 ProgressBar 的小圆点装饰器
 */
public class DotDecorate implements IDecorate {

    private IDrawer mDrawer;

    /**
     * A progress value in the same units as the bar's max, not a pixel offset.
     */
    private int mPosition;
    private float mRadius; // 单位 px
    private int   mColor; // 填充的颜色
    /**
     * The bounds are filled by onLayout and stay 0 until it runs.
     */
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;

    /**
     * Gates onDraw; it is false until setPreparedDraw(true) is called.
     */
    private boolean mIsPreparedDraw;

    public DotDecorate(int radius, int position) {
        this(radius, position, Color.WHITE);
    }

    public DotDecorate(int radius, int position, int color) {
        mRadius = radius;
        mPosition = position;
        mColor = color;
    }

    private boolean isValid() {
        return mRadius > 0 && mPosition >= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DotDecorate) {
            DotDecorate dot = (DotDecorate) o;
            // Compares the same three fields that hashCode mixes, so equal dots hash alike.
            return dot.mPosition == mPosition && dot.mRadius == mRadius && dot.mColor == mColor;
        }
        return false;
    }

    @Override
    public float getBottom() {
        return mBottom;
    }

    @Override
    public float getLeft() {
        return mLeft;
    }

    @Override
    public float getRight() {
        return mRight;
    }

    @Override
    public float getTop() {
        return mTop;
    }

    @Override
    public int hashCode() {
        // The +0.0f check maps both 0.0f and -0.0f to 0, matching equals, where -0.0f == 0.0f is
        // true.
        int result = mRadius != +0.0f ? Float.floatToIntBits(mRadius) : 0;
        result = 31 * result + mPosition;
        result = 31 * result + mColor;
        return result;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        if (mIsPreparedDraw) {
            paint.setColor(mColor);
            canvas.drawCircle((mLeft + mRight) / 2, (mTop + mBottom) / 2, mRadius, paint);
        }
    }

    @Override
    public void onLayout(ProgressBar progressBar) {
        float max = progressBar.getMax();
        float width = progressBar.getWidth();
        float paddingLeft = progressBar.getPaddingLeft();
        float paddingRight = progressBar.getPaddingRight();
        float height = progressBar.getHeight();

        // max is a float, so the division does not truncate. Example: max 100, position 25, width
        // 220 and padding 10 on each side give 25/100*200+10 = 60 px; with radius 4 the box runs
        // from 56 to 64 horizontally.
        float startX = mPosition / max * (width - paddingLeft - paddingRight) + paddingLeft;
        mLeft = startX - mRadius;
        mTop = height / 2 - mRadius;
        mRight = mLeft + 2 * mRadius;
        mBottom = mTop + 2 * mRadius;
    }

    @Override
    public void setDrawer(IDrawer drawer) {
        mDrawer = drawer;
    }

    /**
     * Requests a redraw through the drawer, if one is set, so the change shows without waiting for
     * another invalidation.
     */
    public void setPreparedDraw(boolean isPreparedDraw) {
        mIsPreparedDraw = isPreparedDraw;
        if (mDrawer != null) {
            mDrawer.postInvalidate();
        }
    }
}
