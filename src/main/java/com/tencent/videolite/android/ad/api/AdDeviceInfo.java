/*
 * Supplies the device id, OS version, model and channel strings for ad code.
 */
package com.tencent.videolite.android.ad.api;

public interface AdDeviceInfo {

    String getDeviceId();

    String getOsVersion();

    String getModel();

    String getChannel();
}
