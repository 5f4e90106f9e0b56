// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

public class TPDownloadParam {
    private final int dlType;
    private final int clipNo;
    private final String keyid;
    private final long totalDurationMS;

    public TPDownloadParam(int dlType, int clipNo, String keyid, long totalDurationMS) {
        this.dlType = dlType;
        this.clipNo = clipNo;
        this.keyid = keyid;
        this.totalDurationMS = totalDurationMS;
    }

    public int getClipNo() {
        return clipNo;
    }

    public String getKeyid() {
        return keyid;
    }

    public long getTotalDurationMS() {
        return totalDurationMS;
    }
}
