package com.tencent.qqlive.qadcommon.splitpage.report;

/**
 * Receives the player events sent through {@link PlayerEventObserver}.
 */
public interface PlayerEventListener {
    void onEvent(PlayerEvent event);
}
