package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.qadreport.universal.base.event.EventListener;

/**
 * Handles the player events of one ad: each event first lets the subclass build (or keep) the
 * reporter for the ad it carries, then goes to that reporter, progress events as progress and
 * all others as state changes.
 */
public abstract class BaseUVPlayerEventHandler implements EventListener<UVPlayerEvent> {
    protected IUVPlayerEventReporter reporter;

    public abstract void createReporter(UVPlayerEvent event);

    @Override
    public void onEvent(UVPlayerEvent event) {
        if (event == null) {
            return;
        }
        createReporter(event);
        if (reporter == null) {
            return;
        }
        if (event.eventId == UVPlayerEvent.PLAY_PROGRESS) {
            reporter.onUpdatePlayProgress(event);
        } else {
            reporter.onUpdatePlayState(event);
        }
    }
}
