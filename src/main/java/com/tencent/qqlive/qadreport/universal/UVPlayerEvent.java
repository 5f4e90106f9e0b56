package com.tencent.qqlive.qadreport.universal;

import java.util.Map;

/**
 * One event of an ad's player, sent to the handlers registered for the ad: 1 start, 2 pause,
 * 3 resume, 4 complete, 5 error, 6 progress, 8 replay, 9 stop. Subclasses number their own
 * events from 101.
 */
public class UVPlayerEvent {
    public static final int PLAY_START = 1;
    public static final int PLAY_PAUSE = 2;
    public static final int PLAY_RESUME = 3;
    public static final int PLAY_COMPLETE = 4;
    public static final int PLAY_ERROR = 5;
    public static final int PLAY_PROGRESS = 6;
    public static final int PLAY_REPLAY = 8;
    public static final int PLAY_STOP = 9;

    public int eventId;
    /**
     * Play position in milliseconds.
     */
    public long timeOffset;
    /**
     * Played part in percent, for {@link #PLAY_PROGRESS}.
     */
    public int playProgress;
    public int failReason;
    /**
     * What the event is about, such as the ad's order or feed info.
     */
    public Object extraData;
    /**
     * Parameters added to the video report of the event.
     */
    public Map<String, ?> extraVRParams;
}
