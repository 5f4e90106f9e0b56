/*
 * Caches the user, device and session identifiers in one lazily created singleton. Each getter
 * asks the IdentitySource given to setSource only while its cached value is missing, then keeps
 * whatever the source returns. Until a source is set, those getters return null, or whatever was
 * stored directly.
 */
package com.tencent.qqlive.qadcommon.config;

import android.text.TextUtils;

public class IdentityHolder {
    private String deviceId;
    private String extraInfo = "";
    private String sessionId;
    private IdentitySource source;
    private String userId;

    public interface IdentitySource {
        String getDeviceId();

        String getSessionId();

        String getUserId();
    }

    private static class InstanceHolder {
        private static IdentityHolder instance = new IdentityHolder();
    }

    private IdentityHolder() {
    }

    public static IdentityHolder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The user id is fetched again while it is null or "". The device and session ids are fetched
     * only while null, so an empty string from the source stays cached for those two.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(this.userId) && this.source != null) {
            this.userId = this.source.getUserId();
        }
        return this.userId;
    }

    /**
     * A directly set device id replaces any value from the source. Setting null makes the next
     * getDeviceId ask the source again.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        if (this.deviceId == null && this.source != null) {
            this.deviceId = this.source.getDeviceId();
        }
        return this.deviceId;
    }

    public String getSessionId() {
        if (this.sessionId == null && this.source != null) {
            this.sessionId = this.source.getSessionId();
        }
        return this.sessionId;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Replacing the source does not clear ids already cached, so the new source is consulted only
     * for values still missing.
     */
    public void setSource(IdentitySource identitySource) {
        this.source = identitySource;
    }
}
