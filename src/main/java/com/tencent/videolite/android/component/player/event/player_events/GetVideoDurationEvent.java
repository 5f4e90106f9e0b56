/*
 * Holds one long duration, set at construction and read through getDuration.
 */
package com.tencent.videolite.android.component.player.event.player_events;

public class GetVideoDurationEvent {
    private long mDuration;

    public GetVideoDurationEvent(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }
}
