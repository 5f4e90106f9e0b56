/*
 * Immutable holder: all five fields are final and set only in the constructor, so an instance can
 * be handed between threads once it is built. AccountTask creates one with user type 0, the
 * configured app version, the current time and usi set to false.
 */
package com.tencent.odk.client.repository.vo;

/**
 * The user the events are reported for, as StatService stores it.
 */
public class UserInfo {
    private final String uid;
    private final int userType;
    private final String appVersion;
    private final long timestamp;
    private final boolean usi;

    public UserInfo(String uid, int userType, String appVersion, long timestamp, boolean usi) {
        this.uid = uid;
        this.userType = userType;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
        this.usi = usi;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isUsi() {
        return usi;
    }
}
