/*
 * Plain holder of in-video ad settings that AdCommonConfigModel fills from stored values. Every
 * field is public and mutable, with no defaults beyond Java's zero, false and null.
 */
package com.tencent.qqlive.config.model;

/**
 * In-video ad settings of the ad common config, filled from stored values by AdCommonConfigModel.
 */
public class InsideVideoAdConfig {
    /**
     * Intervals, durations, timeouts and counts are kept as raw ints; nothing here states their
     * units or checks their ranges.
     */
    public int crashFreeAdInterval;
    public int liveVidFreeAdInterval;
    public int vidFreeAdInterval;
    public int maxCacheResponseListTimes;
    public boolean enableVideoCache;
    public int maxVideoCacheExpirtedTime;
    public int maxVideoCacheCount;
    public int maxCanvasPreloadPageCount;
    public String warnerAlertViewMessage;
    public int anchorAdPreUpdateInterval;
    public int anchorAdBatchUpdateStepInterval;
    public int anchorAdUpdateTimeOutInterval;
    public int anchorAdCacheExpireTime;
    public int prerollPreloadAdInterval;
    public int postrollLoadAdInterval;
    public int midrollCountDownDuration;
    public int loadAdTimeoutInterval;
    public int offlineLoadAdTimeoutInterval;
    public int prerollOfflineAdVideoMiniDuration;
    public int preloadImageAdUpdateRequestInterval;
    public int prerollofflineAdVideoRequestInterval;
}
