package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.qadreport.universal.base.event.EventListener;
import com.tencent.qqlive.qadreport.universal.base.event.EventListenerMgr;

/**
 * The registry of the event handlers of ads played in the horizontal (full-screen) player, kept
 * apart from {@link UVPlayerEventListenerMgr} so that each player's events reach only its own.
 */
public class UVPlayerHorizontalEventListenerMgr extends EventListenerMgr<EventListener<UVPlayerEvent>, UVPlayerEvent> {
    private static final UVPlayerHorizontalEventListenerMgr INSTANCE = new UVPlayerHorizontalEventListenerMgr();

    public static UVPlayerHorizontalEventListenerMgr get() {
        return INSTANCE;
    }
}
