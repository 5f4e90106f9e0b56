/*
 * Reports once per approach when the playback position comes within PRE_SEC or PRELOAD_SEC of an
 * effective end. That end is the stored end position minus a tail length, which counts only when
 * updateTail received showTail true. Each check has its own flag, which is rearmed whenever the
 * position falls back outside its window or updateEndPos sets a new end.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

/**
 * 临近结束判断
 */
public class VideoNearlyEndJudge {
    public static final long PRE_SEC = 3000L; // 缓冲时间
    public static final long PRELOAD_SEC = 300L * 1000L; // 提前预加载时间

    private long endPos; // 跳片的结束位置
    private long tailLength; // 片尾长度

    private boolean needNotified = false; // true = 更新位置后需要通知
    private boolean needNotifyPreload = true; // true = 更新位置后需要通知预加载下一个vid

    /**
     * 结束前PRE_SEC长度的区间
     * 内只在第一次答案为true，后续都为false
     */
    public boolean isNearlyEnd(long currentPos) {
        // Example: endPos 100000 and tail 5000 give 95000. At 92000 the sum equals 95000, so the
        // result is false and the flag is rearmed. At 92001 it is true once, then false until
        // rearmed. A non-positive end never fires.
        long trueEndPos = endPos - tailLength;
        if (trueEndPos <= 0 || currentPos + PRE_SEC <= trueEndPos) {
            needNotified = true;
            return false;
        } else {
            if (needNotified) {
                needNotified = false;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 结束前PRELOAD_SEC长度的区间
     * 内只在第一次答案为true，后续都为false
     */
    public boolean needPreloadNextVid(long currentPos) {
        long trueEndPos = endPos - tailLength;
        if (trueEndPos <= 0 || currentPos + PRELOAD_SEC <= trueEndPos) {
            needNotifyPreload = true;
            return false;
        } else {
            if (needNotifyPreload) {
                needNotifyPreload = false;
                return true;
            } else {
                return false;
            }
        }
    }

    public void updateEndPos(long endPos) {
        // A non-positive end is ignored, and the old end and flags are kept.
        if (endPos <= 0) {
            return;
        }
        this.endPos = endPos;
        needNotified = true;
        needNotifyPreload = true;
    }

    public void updateTail(long tailLength, boolean showTail) {
        if (showTail) {
            this.tailLength = tailLength;
        } else {
            this.tailLength = 0;
        }
    }
}
