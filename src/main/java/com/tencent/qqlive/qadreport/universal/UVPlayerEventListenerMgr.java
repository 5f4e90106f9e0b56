package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.qadreport.universal.base.event.EventListener;
import com.tencent.qqlive.qadreport.universal.base.event.EventListenerMgr;

/**
 * The registry of the ad players' event handlers, keyed by the ad (its feed info or order).
 */
public class UVPlayerEventListenerMgr extends EventListenerMgr<EventListener<UVPlayerEvent>, UVPlayerEvent> {
    private static final UVPlayerEventListenerMgr INSTANCE = new UVPlayerEventListenerMgr();

    public static UVPlayerEventListenerMgr get() {
        return INSTANCE;
    }
}
