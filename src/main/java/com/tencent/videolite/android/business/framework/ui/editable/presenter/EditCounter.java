/*
 * Counter helpers for selection totals: subtraction stops at zero (2 minus 5 gives 0), while
 * addition has no limit.
 */
package com.tencent.videolite.android.business.framework.ui.editable.presenter;

public final class EditCounter {

    public static int subtractNonNegative(int value, int innerNum) {
        return Math.max(0, value - innerNum);
    }

    public static int add(int value, int innerNum) {
        return value + innerNum;
    }
}
