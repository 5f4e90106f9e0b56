/*
 * Counts progress toward a total. It is locked while currentProgress is below total, and each
 * moveOn adds one, e.g. progress 1 of 3 unlocks after two moveOn calls.
 */
package com.tencent.submarine.android.component.playerwithui.panel.episodelock;

import com.tencent.submarine.basic.log.QQLiveLog;

public class EpisodeLock {
    private static final String TAG = "EpisodeLock";

    private final int total;
    
    private int currentProgress;

    public EpisodeLock(int currentProgress, int total) {
        this.total = total;

        this.currentProgress = currentProgress;
    }

    public boolean isLocked() {
        // 需要进度条走完了才能解锁
        return currentProgress < total;
    }

    public void moveOn() {
        // Once total is reached, further calls only log an error and leave the count unchanged.
        if (currentProgress >= total) {
            QQLiveLog.e(TAG, "progress exceed total");
            return;
        }

        ++currentProgress;
    }
}
