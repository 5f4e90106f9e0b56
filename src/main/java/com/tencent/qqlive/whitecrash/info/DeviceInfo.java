package com.tencent.qqlive.whitecrash.info;

/**
 * The devices a white-list rule applies to: an app version range, an Android version and a model.
 */
public class DeviceInfo {
    public String minAppVersion;
    public String maxAppVersion;
    public String androidBuildVersion;
    public String deviceName;

    @Override
    public String toString() {
        return "DeviceInfo{minAppVersion=" + minAppVersion + ", maxAppVersion=" + maxAppVersion
                + ", androidBuildVersion=" + androidBuildVersion + ", deviceName=" + deviceName + "}";
    }
}
