/*
 * Holds box-shadow values as plain public floats after unit conversion and scaling, filled by
 * VLBoxShadowData.scale with no later ratio tracking.
 */
package com.tencent.vectorlayout.css.attri.data;

import android.graphics.PointF;

public class VLBoxShadowScaleData {
    public float mHOffset;     // POSITIVE: right, NEGATIVE: left
    public float mVOffset;     // POSITIVE: bottom, NEGATIVE: top
    public float mBlur;
    public float mSpread;
    public int mColor;
    public int mStyle; // OUTSET, INSET, NONE
    public PointF mTopLeft;  // left-top corner of box
    /**
     * Eight entries: an x and then a y radius for each of four corners.
     */
    public final float[] mRadii;
    /**
     * Four side widths, in the same index order as the source's border widths.
     */
    public final float[] mBorderWidths;
    public int mViewWidth;
    public int mViewHeight;

    public VLBoxShadowScaleData(float hOffset,
                                 float vOffset,
                                 float blur,
                                 float spread,
                                 int color,
                                 int style) {
        mHOffset = hOffset;
        mVOffset = vOffset;
        mBlur = blur;
        mSpread = spread;
        mColor = color;
        mStyle = style;
        mTopLeft = new PointF();
        mRadii = new float[8];
        mBorderWidths = new float[4];
    }
}
