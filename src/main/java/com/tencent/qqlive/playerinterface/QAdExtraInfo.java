package com.tencent.qqlive.playerinterface;

/**
 * Extra data handed to the player with an ad callback: the time (ms) the event happened.
 */
public class QAdExtraInfo {
    private long currentTime;

    public QAdExtraInfo() {
        this(System.currentTimeMillis());
    }

    public QAdExtraInfo(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
