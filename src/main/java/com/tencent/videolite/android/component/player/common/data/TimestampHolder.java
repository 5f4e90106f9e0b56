/*
 * Holds a millisecond time fixed at construction and read through getTimeMs.
 */
package com.tencent.videolite.android.component.player.common.data;

public class TimestampHolder {
    private long timeMs;

    public TimestampHolder(long timeMs) {
        this.timeMs = timeMs;
    }

    public long getTimeMs() {
        return timeMs;
    }
}
