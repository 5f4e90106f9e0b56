package com.tencent.qqlive.mediaad.data;

/**
 * A mid-roll anchor: its id and the time (ms) its range begins.
 */
public class QAdMidInfo {
    public String anchorId;
    public int rangeBegin;

    public QAdMidInfo(String anchorId, int rangeBegin) {
        this.anchorId = anchorId;
        this.rangeBegin = rangeBegin;
    }
}
