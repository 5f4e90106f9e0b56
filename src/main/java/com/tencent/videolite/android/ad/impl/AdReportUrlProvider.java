/*
 * Answers AdEnvironment queries from the ad share config and the Countly reporter.
 */
package com.tencent.videolite.android.ad.impl;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.qadcore.mma.api.Countly;
import com.tencent.videolite.android.ad.api.AdEnvironment;

public class AdReportUrlProvider implements AdEnvironment {

    @Override
    public String getAppKey() {
        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        // Returns the share config's imageUrl when the config exists and that field is non-empty,
        // otherwise a fixed fallback report address.
        return shareConfig != null && !TextUtils.isEmpty(shareConfig.imageUrl) ? shareConfig.imageUrl : "http://report.example/stdlog";
    }

    @Override
    public String getParam(String key) {
        // Key lookup is delegated to Countly's shared instance.
        return Countly.sharedInstance().getReportUrl(key);
    }

    @Override
    public String getGuid() {
        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        // Unlike getAppKey, this returns null rather than a fallback when the config is missing or
        // its link is null or empty.
        return shareConfig != null && shareConfig.link != null && shareConfig.link.length() != 0
                ? shareConfig.link
                : null;
    }
}
