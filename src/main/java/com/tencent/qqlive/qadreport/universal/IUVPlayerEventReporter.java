package com.tencent.qqlive.qadreport.universal;

/**
 * Reports an ad player's events: its progress and its state changes.
 */
public interface IUVPlayerEventReporter {
    void onUpdatePlayProgress(UVPlayerEvent event);

    void onUpdatePlayState(UVPlayerEvent event);
}
