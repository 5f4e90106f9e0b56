package com.tencent.qqlive.mediaad.controller.dlna;

/**
 * Told when cast playback has left an ad range shortly after its end: the cast side seeks to
 * {@code seekTime} (seconds).
 */
public interface IQAdDlnaReportListener {

    void onHitOutRange(int seekTime);
}
