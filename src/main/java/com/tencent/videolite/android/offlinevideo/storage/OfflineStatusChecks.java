/*
 * Static int comparisons: whether a value equals zero or not, and whether a state equals 8.
 */
package com.tencent.videolite.android.offlinevideo.storage;

/**
 * 状态判定的合集
 */
public final class OfflineStatusChecks {

    public static boolean isZero(int type) {
        return type == 0;
    }

    public static boolean isNonZero(int type) {
        return type != 0;
    }

    public static boolean isCompletedState(int state) {
        return state == 8;
    }
}
