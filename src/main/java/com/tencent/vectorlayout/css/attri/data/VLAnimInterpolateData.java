/*
 * Holds either four cubic-bezier control numbers or a timing-function name, and turns whichever
 * was set into an Android Interpolator. Each constructor fills one field and leaves the other
 * null.
 */
package com.tencent.vectorlayout.css.attri.data;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.Arrays;

public class VLAnimInterpolateData {
    /**
     * Its name is null, so getInterpolator returns null for it.
     */
    public static final VLAnimInterpolateData NONE = new VLAnimInterpolateData(null);

    private final float[] mCubicBezierParams;
    private final String mInterpolatorName;

    public VLAnimInterpolateData(String interpolator) {
        mCubicBezierParams = null;
        mInterpolatorName = interpolator;
    }

    public VLAnimInterpolateData(float cbX1, float cbY1, float cbX2, float cbY2) {
        mCubicBezierParams = new float[] {cbX1, cbY1, cbX2, cbY2};
        mInterpolatorName = null;
    }

    /**
     * Builds a new Interpolator on every call; bezier parameters are checked before the name.
     */
    public Interpolator getInterpolator() {
        final float[] cubicBezier = mCubicBezierParams;
        if (cubicBezier != null) {
            // Control points (x1, y1) and (x2, y2) of a cubic curve from (0,0) to (1,1), as in CSS
            // cubic-bezier().
            return PathInterpolatorCompat.create(
                cubicBezier[0],
                cubicBezier[1],
                cubicBezier[2],
                cubicBezier[3]);
        }
        final String name = mInterpolatorName;
        if (name != null) {
            // Matching is exact and case-sensitive; "ease" maps to accelerate-then-decelerate, and
            // any other name gives null.
            switch (name) {
                case "linear":
                    return new LinearInterpolator();
                case "ease-in":
                    return new AccelerateInterpolator();
                case "ease-out":
                    return new DecelerateInterpolator();
                case "ease":
                    return new AccelerateDecelerateInterpolator();
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "VLAnimInterpolateData{" +
            "mCubicBezierParams=" + Arrays.toString(mCubicBezierParams) +
            ", mInterpolatorName='" + mInterpolatorName + '\'' +
            '}';
    }
}
