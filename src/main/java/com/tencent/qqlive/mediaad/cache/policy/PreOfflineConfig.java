/*
 * Storage settings for pre-offline ads: a PreOffline subdirectory, an expiry taken from the
 * configured hour count, a fixed one-week expiry and its own preferences name.
 */
package com.tencent.qqlive.mediaad.cache.policy;

import com.tencent.qqlive.ad.AdConfig;

import java.io.File;

public class PreOfflineConfig extends StorageConfig {
    @Override
    public String getDirectory() {
        return File.separator + "PreOffline";
    }

    @Override
    public long getExpireTime() {
        // Hours to milliseconds, e.g. 2 hours gives 7,200,000.
        return AdConfig.getPreOfflineCacheHours() * 60 * 60 * 1000;
    }

    /**
     * 一周过期
     *
     * @return 毫秒
     */
    public long getWeekExpireTime() {
        return 7 * 24 * 60 * 60 * 1000L;
    }

    @Override
    public String getSpName() {
        return "qad_pre_offline_ad_sp_storage";
    }
}
