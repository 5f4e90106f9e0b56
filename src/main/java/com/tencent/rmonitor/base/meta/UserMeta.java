package com.tencent.rmonitor.base.meta;

/**
 * Who and what is being monitored: the app's ids and version, the user and the device.
 */
public class UserMeta {
    public String appKey = "";
    public String appId = "";
    public String uin = "";
    public String appVersion = "";
    public String deviceId = "";
    public String uuid = "";
    public int logLevel;

    @Override
    public String toString() {
        return "UserMeta{appId=" + appId + ", uin=" + uin + ", appVersion=" + appVersion
                + ", deviceId=" + deviceId + ", uuid=" + uuid + ", logLevel=" + logLevel + '}';
    }
}
