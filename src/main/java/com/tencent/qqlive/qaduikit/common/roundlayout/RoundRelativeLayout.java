/*
 * Routes a RelativeLayout's background and child drawing through a RoundLayoutHelper built from
 * the layout attributes. Radius setters update the helper and call invalidate, so the next
 * dispatchDraw applies the change. Each draw saves the canvas, calls the helper's clipRoundConner,
 * draws the children, then restores the canvas. Every background setter ends in setBackground,
 * which gives the drawable to the helper rather than to the superclass.
 */
package com.tencent.qqlive.qaduikit.common.roundlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 一个可以设置圆角的RelativeLayout
 */

public class RoundRelativeLayout extends RelativeLayout {

    public RoundLayoutHelper roundHelper;
    /**
     * Holds a background set while roundHelper is still null, so initHelper can apply it
     * afterwards.
     */
    public Drawable pendingBackground;

    public RoundRelativeLayout(Context context) {
        super(context);
        initHelper(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs);
    }

    /**
     * Called last in each constructor: the stored background can only be applied once roundHelper
     * is assigned, because setBackground checks roundHelper for null.
     */
    public final void initHelper(Context context, AttributeSet attrs) {
        roundHelper = new RoundLayoutHelper(context, attrs);
        if (pendingBackground != null) {
            setBackground(pendingBackground);
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The saved count lets restoreToCount undo the helper's canvas changes, and the catch
        // below keeps that restore reachable if drawing a child throws.
        int save = canvas.save();
        roundHelper.clipRoundConner(this, canvas);
        try {
            super.dispatchDraw(canvas);
        } catch (Exception ignore) {
        }
        canvas.restoreToCount(save);
    }

    public void setRadius(int radius) {
        roundHelper.setRadius(radius);
        invalidate();
    }

    public void setRadius(int radius, @RoundLayoutHelper.RadiusMode int mode) {
        roundHelper.setRadius(radius, mode);
        invalidate();
    }

    public void setRadius(int upperLeft, int upperRight, int bottomLeft, int bottomRight) {
        roundHelper.setRadius(upperLeft, upperRight, bottomLeft, bottomRight);
        invalidate();
    }

    public int getRadius() {
        return roundHelper.getRadius();
    }

    @Override
    public void setBackground(Drawable background) {
        // roundHelper is assigned only in initHelper, so it can be null here only while a
        // superclass constructor is still running.
        if (roundHelper != null) {
            roundHelper.setBackground(background);
            invalidate();
        } else {
            this.pendingBackground = background;
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        setBackground(new ColorDrawable(color));
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        setBackground(d);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        // The resource is resolved to a Drawable first, so resource, color and drawable setters
        // all take the same path through setBackground.
        setBackground(getResources().getDrawable(resid));
    }
}
