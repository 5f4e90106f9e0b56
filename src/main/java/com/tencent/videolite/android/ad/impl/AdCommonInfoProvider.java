/*
 * Exposes values from the AdConfig singleton through the AdItem interface, reading them again on
 * every call with no caching in between.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.videolite.android.ad.api.AdItem;

public class AdCommonInfoProvider implements AdItem {

    @Override
    public String getId() {
        return AdConfig.getInstance().getChannel();
    }

    @Override
    public String getTitle() {
        return AdConfig.getInstance().getBucketId();
    }

    @Override
    public String getLink() {
        return AdConfig.getInstance().getAppType();
    }

    @Override
    public AdMeta getMeta() {
        // getLocation() must return non-null; its nine fields are passed positionally, so their
        // order must match the AdMeta constructor's parameters.
        AdConfig.LocationInfo2 locationInfo = AdConfig.getInstance().getLocation();
        return new AdMeta(
                locationInfo.country,
                locationInfo.province,
                locationInfo.latitude,
                locationInfo.longitude,
                locationInfo.accuracy,
                locationInfo.time,
                locationInfo.district,
                locationInfo.street,
                locationInfo.address
        );
    }
}
