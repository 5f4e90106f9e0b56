/*
 * Holds one user status session: its code, expiry time, key and special-zone flag.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 用户状态信息
 */
public class VBPBUserStatusInfo {
    public String mSessionCode;
    public long mExpiredTime;
    public String mUserStatusKey;
    public boolean mIsSpecialZone;
}
