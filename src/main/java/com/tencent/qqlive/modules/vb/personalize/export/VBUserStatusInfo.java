package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * The user's status session from the server: its code, expiry time, key, and whether the user is
 * in the special zone.
 */
public class VBUserStatusInfo {
    public String mSessionCode;
    public long mExpiredTime;
    public String mUserStatusKey;
    public boolean mIsSpecialZone;

    public VBUserStatusInfo() {
    }

    @Override
    public String toString() {
        return "VBUserStatusInfo{mSessionCode='" + mSessionCode + "', mExpiredTime=" + mExpiredTime
                + ", mUserStatusKey='" + mUserStatusKey + "', mIsSpecialZone=" + mIsSpecialZone + "}";
    }
}
