/*
 * A FrameLayout that clips its children and its background to rounded corners. It delegates the
 * corner radii and the drawing to a RoundLayoutHelper. Every background setter is routed into the
 * helper instead of the View itself, so the background is painted inside the same rounded clip
 * during dispatchDraw.
 */
package com.tencent.qqlive.qaduikit.common.roundlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆角的FrameLayout
 */
public class RoundFrameLayout extends FrameLayout {
    private RoundLayoutHelper mRoundHelper;
    /**
     * This holds a background that the View constructor sets during super(), before the helper
     * exists. The field has no initializer, so the value is not wiped once super() returns.
     */
    private Drawable mDrawable;

    public RoundFrameLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        mRoundHelper = new RoundLayoutHelper(context, attrs);
        //向mRoundHelper提交先前的background
        if (mDrawable != null) {
            setBackground(mDrawable);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The draw filter smooths the clipped edges and any scaled bitmaps. save and
        // restoreToCount keep the rounded clip from leaking into later drawing on this canvas. The
        // helper also paints the background here, below the children.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int layerID = canvas.save();
        mRoundHelper.clipRoundConner(this, canvas);
        // Exceptions thrown while drawing children are swallowed, so the canvas is always
        // restored.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            // 忽略子控件绘制异常
        }
        canvas.restoreToCount(layerID);
    }

    public int getBottomLeftRadius() {
        return mRoundHelper.getBottomLeftRadius();
    }

    public int getBottomRightRadius() {
        return mRoundHelper.getBottomRightRadius();
    }

    public int getRadius() {
        return mRoundHelper.getRadius();
    }

    public int getUpperLeftRadius() {
        return mRoundHelper.getUpperLeftRadius();
    }

    public int getUpperRightRadius() {
        return mRoundHelper.getUpperRightRadius();
    }

    @Override
    public void setBackground(Drawable background) {
        // super is never called, so the View's own background stays empty and only the helper
        // paints it. The null branch covers calls made from the View constructor.
        if (mRoundHelper != null) {
            mRoundHelper.setBackground(background);
            invalidate();
        } else {
            mDrawable = background;
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        setBackground(new ColorDrawable(color));
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        setBackground(background);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Resource and colour backgrounds both go through setBackground, so they are clipped the
        // same way.
        setBackground(getResources().getDrawable(resId));
    }

    public void setRadius(int radius) {
        mRoundHelper.setRadius(radius);
        invalidate();
    }

    public void setRadius(int radius, @RoundLayoutHelper.RadiusMode int mode) {
        mRoundHelper.setRadius(radius, mode);
        invalidate();
    }

    public void setRadius(int upperLeft, int upperRight, int bottomLeft, int bottomRight) {
        mRoundHelper.setRadius(upperLeft, upperRight, bottomLeft, bottomRight);
        invalidate();
    }
}
