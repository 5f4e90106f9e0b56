package com.tencent.videolite.android.ad.api;

/**
 * The device and app values that the ad module puts into its requests, handed in through
 * AdComponents.getAdSource().
 */
public interface AdDataCallback {
    String getQua();

    String getQimei();

    String getOaid();

    String getImei();

    String getMac();

    String getAndroidId();

    String getAppVersion();

    String getWxAppId();
}
