/*
 * Compares floats within a tolerance: 1.0 and 1.0000005 differ by 5e-7, below FLOAT_GAP, so they
 * count as equal.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

public class MorePanelUtils {

    public static final float FLOAT_GAP = 0.000001F;

    public static boolean isFloatEqual(float a, float b) {
        return Math.abs(a - b) < FLOAT_GAP;
    }
}
