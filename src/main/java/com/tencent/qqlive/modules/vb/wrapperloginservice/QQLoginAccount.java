/*
 * Models a QQ login account: the base account fields plus an auth code, access token, open id and
 * expiry time, with login type 0. An instance is built empty, copied from another account info
 * through copyFrom and the onCopied hook, filled from JSON in parseExtra, or rebuilt from a Parcel
 * through CREATOR. equals and hashCode cover the same four fields on top of the base ones.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBQQAccountInfo;

import org.json.JSONObject;

/**
 * QQ login account information
 * qq登录帐号信息
 *
 */

class QQLoginAccount extends AccountParcel implements IVBQQAccountInfo {

    private String authCode;
    private String accessToken;
    private String openId;
    private long expireTime;

    public QQLoginAccount() {
        this.setLoginType(0);
    }

    public QQLoginAccount(IVBAccountInfo base) {
        // A null base returns before setLoginType, so the login type stays at whatever the base
        // class sets.
        if (base == null) {
            return;
        }

        copyFrom(base);
        this.setLoginType(0);
    }

    /**
     * Copy the QQ fields from the given account information
     */
    @Override
    protected void onCopied(IVBAccountInfo base) {
        // Only a QQ-typed source has these fields; with any other account info the four fields
        // keep their defaults.
        if (!(base instanceof IVBQQAccountInfo)) {
            return;
        }

        IVBQQAccountInfo other = (IVBQQAccountInfo) base;
        this.setAccessToken(other.getQQAccessToken());
        this.setOpenId(other.getQQOpenId());
        this.setAuthCode(other.getQQAuthCode());
        this.setExpireTime(other.getQQExpireTime());
    }

    @Override
    public String getQQAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String getQQAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String getQQOpenId() {
        return openId;
    }

    @Override
    public long getQQExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        return super.toString() + "[AuthCode:" + authCode + " qqopenid:" + openId + " qqaccesstoken:" + accessToken + " qqexpiretime:" + expireTime + "]";
    }

    @Override
    protected boolean parseExtra(JSONObject json) {
        if (json == null) {
            return false;
        }

        // Missing keys give the org.json defaults instead of throwing, and optLong gives 0 for the
        // expiry time.
        setAuthCode(json.optString("authCode"));
        setAccessToken(json.optString("QQAccessToken"));
        setOpenId(json.optString("QQOpenId"));
        setExpireTime(json.optLong("QQExpireTime"));
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first and the four QQ fields follow in this order, which the Parcel
        // constructor reads back one by one; changing either side alone shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(authCode);
        dest.writeString(accessToken);
        dest.writeString(openId);
        dest.writeLong(expireTime);
    }

    protected QQLoginAccount(Parcel in) {
        super(in);
        authCode = in.readString();
        accessToken = in.readString();
        openId = in.readString();
        expireTime = in.readLong();
    }

    public static final Parcelable.Creator<QQLoginAccount> CREATOR = new Parcelable.Creator<QQLoginAccount>() {
        @Override
        public QQLoginAccount createFromParcel(Parcel source) {
            return new QQLoginAccount(source);
        }

        @Override
        public QQLoginAccount[] newArray(int size) {
            return new QQLoginAccount[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof QQLoginAccount)) {
            return false;
        }

        QQLoginAccount other = (QQLoginAccount) obj;

        // The super check and each field must all match; an object of another subclass of the base
        // already failed the instanceof test above.
        return super.equals(obj) &&
                isEqualString(authCode, other.getQQAuthCode()) &&
                isEqualString(openId, other.getQQOpenId()) &&
                isEqualString(accessToken, other.getQQAccessToken()) &&
                expireTime == other.getQQExpireTime();
    }

    @Override
    public int hashCode() {
        int h = super.hashCode();
        h = h * 31 + hashOf(authCode);
        h = h * 31 + hashOf(openId);
        h = h * 31 + hashOf(accessToken);
        // Each step multiplies by 31 and adds the next field's hash. For the long, Long.hashCode
        // XORs its high and low 32 bits, so an expiry of 5 contributes 5.
        h = h * 31 + Long.valueOf(expireTime).hashCode();
        return h;
    }

}
