// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.proxy;

public class TPDownloadParamData {
    private long preloadSize;
    private long preloadDuration;
    private long preloadHttpStartTimeMs;

    public void setPreloadSize(long preloadSize) {
        this.preloadSize = preloadSize;
    }

    public void setPreloadDuration(long preloadDuration) {
        this.preloadDuration = preloadDuration;
    }

    public void setPreloadHttpStartTimeMs(long preloadHttpStartTimeMs) {
        this.preloadHttpStartTimeMs = preloadHttpStartTimeMs;
    }
}
