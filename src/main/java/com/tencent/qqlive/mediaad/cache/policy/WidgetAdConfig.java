/*
 * Storage settings for widget ads: a WidgetAd subdirectory, an expiry taken from the configured
 * widget cache hours, and its own preferences name; file naming and size limit come from
 * StorageConfig.
 */
package com.tencent.qqlive.mediaad.cache.policy;

import com.tencent.qqlive.ad.AdConfig;

import java.io.File;

public class WidgetAdConfig extends StorageConfig {
    @Override
    public String getDirectory() {
        return File.separator + "WidgetAd";
    }

    @Override
    public long getExpireTime() {
        return AdConfig.getWidgetAdCacheHours() * 60 * 60 * 1000;
    }

    @Override
    public String getSpName() {
        return "qad_widget_ad_sp_storage";
    }
}
