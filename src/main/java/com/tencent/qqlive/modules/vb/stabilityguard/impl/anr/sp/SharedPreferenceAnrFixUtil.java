/*
 * Chooses an ISpAnrFixStrategy from the SDK level and runs its fixSpAnr once in init; levels
 * outside the handled ranges get no strategy.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import android.os.Build;

public class SharedPreferenceAnrFixUtil {

    private static ISpAnrFixStrategy fixStrategy = null;

    public static void init() {
        fixStrategy = getFixStrategy();
        if (null != fixStrategy) {
            fixStrategy.fixSpAnr();
        }
    }

    private static ISpAnrFixStrategy getFixStrategy() {
        // API 21–25 map to 5To7, 26–30 to 8To11, and only 31 to Above11; for example API 33
        // returns null, so init does nothing.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            return new SpAnrFixStrategy5To7();
        } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 30) {
            return new SpAnrFixStrategy8To11();
        } else if (Build.VERSION.SDK_INT == 31) {
            return new SpAnrFixStrategyAbove11();
        } else {
            return null;
        }
    }
}
