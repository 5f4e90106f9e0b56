/*
 * Extends the shared account with QQ credentials: an auth code, uin, several session keys and the
 * time the sKey was last updated. Both constructors force accountType to 2, so a parcelled copy
 * keeps that type whatever value the base constructor read. Parcelling appends this class's eight
 * fields after the base fields, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order. Being logged in needs open id, access token and both inner token parts.
 */
package com.tencent.submarine.business.loginimpl.adapter.userinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class QQUserAccount extends UserAccount {
    private String authCode;
    private String expiresIn;
    /**
     * Starts empty rather than null, and getUin also maps a null set later back to empty.
     */
    private String uin = "";
    private String stKey;
    private String lsKey;
    private String sKey;
    private String psKey;
    private long lastSKeyUpdateTime;
    /**
     * Read as milliseconds, 7200000 is two hours.
     */
    public static final long SKEY_REFRESH_TIME = 7200000L;

    /**
     * Lets Parcelable rebuild a QQUserAccount through the Parcel constructor, so the QQ fields
     * appended after the base ones are read too.
     */
    public static final Parcelable.Creator<QQUserAccount> CREATOR = new Parcelable.Creator<QQUserAccount>() {

        @Override
        public QQUserAccount createFromParcel(Parcel in) {
            return new QQUserAccount(in);
        }

        @Override
        public QQUserAccount[] newArray(int size) {
            return new QQUserAccount[size];
        }
    };

    public QQUserAccount() {
        accountType = 2;
    }

    /**
     * Builds the credential part of toString, mixing this class's keys with the inherited openId,
     * accessToken and refreshToken.
     */
    private String getTokenInfo() {
        String str = ",uin=" + uin + ", lsKey=" + lsKey + ", sKey=" + sKey + ", sKeyTime=" + lastSKeyUpdateTime;
        return str + "，authCode= " + authCode + ",openId=" + openId + ",accessToken=" + accessToken + ",refreshToken=" + refreshToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public long getLastSKeyUpdateTime() {
        return lastSKeyUpdateTime;
    }

    public String getLsKey() {
        return lsKey;
    }

    public String getPsKey() {
        return psKey;
    }

    public String getStKey() {
        return stKey;
    }

    public String getUin() {
        return uin == null ? "" : uin;
    }

    public String getsKey() {
        return sKey;
    }

    /**
     * True only when both inner token id and value are non-empty; TextUtils.isEmpty treats null
     * and "" alike.
     */
    public boolean hasInnerToken() {
        return !TextUtils.isEmpty(innerTokenId) && !TextUtils.isEmpty(innerTokenValue);
    }

    @Override
    public boolean isLogin() {
        // Same four-field test as the base isLogin, with the inner token part going through
        // hasInnerToken.
        return !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && hasInnerToken();
    }

    public void setAuthCode(String code) {
        authCode = code;
    }

    public void setLastSKeyUpdateTime(long updateTime) {
        lastSKeyUpdateTime = updateTime;
    }

    public void setLsKey(String key) {
        lsKey = key;
    }

    public void setPsKey(String key) {
        psKey = key;
    }

    public void setStKey(String key) {
        stKey = key;
    }

    public void setUin(String id) {
        uin = id;
    }

    public void setsKey(String key) {
        sKey = key;
    }

    @Override
    public String toString() {
        return "QQUserAccount [nickName=" + nickName + ",headImgUrl=" + headImgUrl + getTokenInfo() + ", expiresIn="
                + expiresIn + ", innerVuid=" + innerTokenId + ", innerVsession=" + innerTokenValue + ", innerCreateTime="
                + innerCreateTime + ", innerExpire=" + innerExpireTime + ",encryptInfo=" + encryptInfo + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) first. The eight
        // writes below must match its reads one for one.
        super.writeToParcel(dest, flags);
        dest.writeString(authCode);
        dest.writeString(expiresIn);
        dest.writeString(uin);
        dest.writeString(stKey);
        dest.writeString(lsKey);
        dest.writeString(sKey);
        dest.writeString(psKey);
        dest.writeLong(lastSKeyUpdateTime);
    }

    public QQUserAccount(Parcel in) {
        super(in);
        // Replaces the accountType that super(in) just read, so a QQ instance always reports 2.
        accountType = 2;
        authCode = in.readString();
        expiresIn = in.readString();
        uin = in.readString();
        stKey = in.readString();
        lsKey = in.readString();
        sKey = in.readString();
        psKey = in.readString();
        lastSKeyUpdateTime = in.readLong();
    }
}
