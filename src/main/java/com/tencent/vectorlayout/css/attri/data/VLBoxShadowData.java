/*
 * Describes a box shadow: offsets, blur and spread as YogaValues, plus color, style (OUTSET, INSET
 * or NONE), corner radii and border widths. recompute converts every length through a ratio
 * provider. The view size is set separately, and hasShadow stays false until both dimensions are
 * non-zero. scale copies the converted numbers into a plain-float VLBoxShadowScaleData, multiplied
 * by a ratio no greater than 1.
 */
package com.tencent.vectorlayout.css.attri.data;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.vectorlayout.css.YogaRatioClient;
import com.tencent.vectorlayout.css.YogaRatioProvider;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.Arrays;

public class VLBoxShadowData implements YogaRatioClient {
    /**
     * Its style is NONE, so hasShadow is false for it.
     */
    public static final VLBoxShadowData NO_BOX_SHADOW = new VLBoxShadowData();
    public static final int OUTSET = 0;
    public static final int INSET = 1;
    public static final int NONE = -1;
    private final YogaValue mHOffset;     // POSITIVE: right, NEGATIVE: left
    private final YogaValue mVOffset;     // POSITIVE: bottom, NEGATIVE: top
    private final YogaValue mBlur;
    private final YogaValue mSpread;
    private final int mColor;
    private final int mStyle; // OUTSET, INSET, NONE
    /**
     * Never assigned in this class. Callers write it through the object returned by getTopLeft,
     * and scale copies it scaled.
     */
    private final PointF mTopLeft;  // left-top corner of box
    private final YogaValue[] mRadii = new YogaValue[4];
    /**
     * Reused output of getRadii: an x and a y for each of 4 corners.
     */
    private final float[] mTmpRadii = new float[8];
    private final YogaValue[] mBorderWidths = new YogaValue[4];
    private int mViewWidth;
    private int mViewHeight;

    public VLBoxShadowData() {
        this(YogaValue.ZERO,
                YogaValue.ZERO,
                YogaValue.ZERO,
                YogaValue.ZERO,
                0, NONE);
    }

    public VLBoxShadowData(YogaValue hOffset,
                             YogaValue vOffset,
                             YogaValue blur,
                             YogaValue spread,
                             int color,
                             int style) {
        mHOffset = hOffset;
        mVOffset = vOffset;
        mBlur = blur;
        mSpread = spread;
        mColor = color;
        mStyle = style;
        mTopLeft = new PointF();
        Arrays.fill(mRadii, YogaValue.ZERO);
        Arrays.fill(mBorderWidths, YogaValue.ZERO);
    }

    public float getBlur() {
        return mBlur.getValue();
    }

    public float getBorderWidth(int index) {
        return mBorderWidths[index].getValue();
    }

    public int getColor() {
        return mColor;
    }

    public float getHOffset() {
        return mHOffset.getValue();
    }

    public float[] getRadii() {
        // Each corner radius is written twice, as x and y: radii 4, 8, 0, 2 give 4,4,8,8,0,0,2,2.
        // The same buffer is returned on every call, so a later call overwrites earlier results.
        for (int i = mRadii.length - 1; i >= 0; i--) {
            int doubleIndex = i << 1;
            float r = mRadii[i].getValue();
            mTmpRadii[doubleIndex] = r;
            mTmpRadii[doubleIndex + 1] = r;
        }
        return mTmpRadii;
    }

    public float getSpread() {
        return mSpread.getValue();
    }

    public int getStyle() {
        return mStyle;
    }

    public Rect getTargetCanvasRect(int contentWidth, int contentHeight) {
        // The int cast applies before doubling, so the fraction is dropped first. Blur 3.5, spread
        // 1 and hOffset -2 give 6.5, cast to 6, extend 12. Only the offset's size counts, and the
        // room is added on both sides.
        int extendX = (int)(mBlur.getValue() + mSpread.getValue() + Math.abs(mHOffset.getValue())) * 2;
        int extendY = (int)(mBlur.getValue() + mSpread.getValue() + Math.abs(mVOffset.getValue())) * 2;
        return new Rect(0, 0, contentWidth + extendX, contentHeight + extendY);
    }

    public PointF getTopLeft() {
        return mTopLeft;
    }

    public float getVOffset() {
        return mVOffset.getValue();
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public boolean hasShadow() {
        // Also needs a non-zero view size, so setViewWidth and setViewHeight must run before this
        // can report a shadow.
        return mStyle != NONE && mViewWidth != 0 && mViewHeight != 0;
    }

    @Override
    public void recompute(YogaRatioProvider ratioProvider) {
        mHOffset.recompute(ratioProvider);
        mVOffset.recompute(ratioProvider);
        mBlur.recompute(ratioProvider);
        mSpread.recompute(ratioProvider);
        for (YogaValue value : mRadii) {
            value.recompute(ratioProvider);
        }
        for (YogaValue value : mBorderWidths) {
            value.recompute(ratioProvider);
        }
    }

    public VLBoxShadowScaleData scale(float ratio) {
        // Can only shrink: ratios below 0 or above 1 fall back to 1, so scale(2) returns an
        // unscaled copy.
        if (ratio < 0 || ratio > 1) {
            ratio = 1f;
        }
        VLBoxShadowScaleData data = new VLBoxShadowScaleData(getHOffset() * ratio,
                getVOffset() * ratio,
                getBlur() * ratio,
                getSpread() * ratio,
                getColor(),
                getStyle());
        data.mTopLeft.x = mTopLeft.x * ratio;
        data.mTopLeft.y = mTopLeft.y * ratio;
        float[] radii = getRadii();
        // Copies all 8 x/y radius entries from getRadii.
        for (int i = 0, size = radii.length; i < size; i++) {
            data.mRadii[i] = radii[i] * ratio;
        }
        // Truncates: width 101 at ratio 0.5 gives 50.
        data.mViewWidth = (int)(mViewWidth * ratio);
        data.mViewHeight = (int)(mViewHeight * ratio);
        data.mBorderWidths[0] = mBorderWidths[0].getValue() * ratio;
        data.mBorderWidths[1] = mBorderWidths[1].getValue() * ratio;
        data.mBorderWidths[2] = mBorderWidths[2].getValue() * ratio;
        data.mBorderWidths[3] = mBorderWidths[3].getValue() * ratio;
        // Checking the level first skips building the log string when verbose logging is off.
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v("VNBoxShadowData", "Scaled BoxShadowOptions: [" + ratio + "] " + data);
        }
        return data;
    }

    public void setBorderWidths(final YogaValue[] values) {
        // A null or wrong-length array is ignored. The copy is of references, so recompute here
        // updates the caller's own YogaValue objects.
        if (values != null && values.length == mBorderWidths.length) {
            System.arraycopy(values, 0, mBorderWidths, 0, mBorderWidths.length);
        }
    }

    public void setRadii(final YogaValue[] values) {
        if (values != null && values.length == mRadii.length) {
            System.arraycopy(values, 0, mRadii, 0, mRadii.length);
        }
    }

    public void setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        mViewWidth = viewWidth;
    }


    @Override
    public String toString() {
        return "BoxShadowOptions{"
                + "h-shadow=" + mHOffset
                + ", v-shadow=" + mVOffset
                + ", blur=" + mBlur
                + ", spread=" + mSpread
                + ", corner-radius=" + Arrays.toString(mRadii)
                + ", color=#" + Integer.toHexString(mColor)
                + ", inset=" + (mStyle == INSET ? "inset" : "outset")
                + '}';
    }
}
