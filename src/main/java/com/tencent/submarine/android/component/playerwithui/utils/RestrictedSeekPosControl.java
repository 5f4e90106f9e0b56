/*
 * Holds a list of ad positions and limits seek targets so they don't skip past them.
 * getBackwardSeekPos caps a forward seek at a listed position it would cross. getForwardSeekPos
 * finds the next listed position at or after the current one. A null list means no limits.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;

public class RestrictedSeekPosControl {
    private static final String TAG = "RestrictedSeekPosControl";

    private List<Integer> midAdPositions;

    /**
     * Only applies when seekPos is past currentPos. It scans from the end and returns the first
     * entry in [currentPos, seekPos). Example: [10,30,50], current 5, seek 40 gives 30, and seek 8
     * gives 8. A backward seek is returned unchanged.
     */
    public int getBackwardSeekPos(final int currentPos, final int seekPos) {
        if (seekPos > currentPos && midAdPositions != null) {
            for (int i = midAdPositions.size() - 1; i >= 0; i--) {
                if (midAdPositions.get(i) >= currentPos && midAdPositions.get(i) < seekPos) {
                    return midAdPositions.get(i);
                }
            }
        }
        return seekPos;
    }

    /**
     * Example: [10,30,50] with current 20 gives 30, and current 60 gives Integer.MAX_VALUE.
     */
    public int getForwardSeekPos(int currentPos) {
        if (midAdPositions == null) {
            return Integer.MAX_VALUE;
        }
        for (Integer adPosition : midAdPositions) {
            if (adPosition >= currentPos) {
                return adPosition;
            }
        }
        return Integer.MAX_VALUE;
    }

    public void setRestrictedPositions(@Nullable List<Integer> midAdPositions) {
        // The list reference is stored as passed, so the caller's later changes to it affect both
        // lookups.
        this.midAdPositions = midAdPositions;
        QQLiveLog.i(TAG, "setRestrictedPositions" + (midAdPositions == null ? "" : midAdPositions));
    }
}
