/*
 * Count helpers where subtraction floors at zero and addition does not clamp; for example, 3 minus
 * 5 gives 0.
 */
package com.tencent.videolite.android.offlinevideo.edit;

public final class CountUtil {
    public static int subtractCount(int current, int subCount) {
        return Math.max(0, current - subCount);
    }

    public static int addCount(int current, int addCount) {
        return current + addCount;
    }
}
