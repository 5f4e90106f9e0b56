package com.tencent.qqlive.playerinterface;

/**
 * One ad inserted in an HLS stream: where it starts and how long it runs (ms), and the cid and vid
 * it belongs to.
 */
public class QAdHLSItem {
    private long startTime;
    private long duration;
    private String cid;
    private String vid;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
