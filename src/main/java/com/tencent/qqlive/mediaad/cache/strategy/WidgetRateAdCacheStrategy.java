/*
 * Supplies the storage name, cache subfolder and maximum cache age that the generic cache strategy
 * uses for widget-rate ads.
 */
package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;

/**
 * 组件互动广告缓存策略
 */
public class WidgetRateAdCacheStrategy extends CacheStrategy {
    @Override
    public String getAdStorageName() {
        return "qad_widget_rate_ad_sp_storage";
    }

    @Override
    public String getCacheOrderName() {
        return File.separator + "WidgetRateAd";
    }

    @Override
    public long getMaxCacheDuration() {
        // Treats the configured interval as hours and converts it to milliseconds, so an interval
        // of 2 gives 7,200,000 ms.
        return 60 * 60 * 1000 * QAdInsideConfigHelper.getPreloadImageAdUpdateRequestInterval();
    }
}
