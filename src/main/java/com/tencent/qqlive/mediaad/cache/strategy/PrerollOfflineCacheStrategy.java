package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.mediaad.cache.policy.PreOfflineConfig;

/**
 * 离线贴片广告缓存策略: the offline pre-roll storage (PreOfflineConfig), whose update interval may
 * grow up to one week.
 */
public class PrerollOfflineCacheStrategy extends PreOfflineConfig {

    public long getMaxUpdateInterval() {
        return getWeekExpireTime();
    }
}
