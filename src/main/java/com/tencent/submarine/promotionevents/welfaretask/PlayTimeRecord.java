/*
 * Holds two tick counters for one id, video and ad, each in an AtomicInteger so concurrent
 * increments are not lost. The getters widen the int counts to long.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放时长统计
 */
public class PlayTimeRecord {
    /**
     * 视频的播放时长
     */
    private AtomicInteger videoTime;
    /**
     * 广告的播放时长
     */
    private AtomicInteger adTime;

    public PlayTimeRecord() {
        videoTime = new AtomicInteger(0);
        adTime = new AtomicInteger(0);
    }

    public long getAdTime() {
        return adTime.get();
    }

    public long getVideoTime() {
        return videoTime.get();
    }

    public void incAdTime() {
        adTime.incrementAndGet();
    }

    public void incVideoTime() {
        videoTime.incrementAndGet();
    }
}
