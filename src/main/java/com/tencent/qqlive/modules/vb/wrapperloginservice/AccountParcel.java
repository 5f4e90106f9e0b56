/*
 * Holds one account's credentials and profile fields behind the IVBAccountInfo getters. An
 * instance is filled in one of three ways: copyFrom another IVBAccountInfo, fromJson on stored
 * text, or the Parcel constructor when it arrives from another process, and writeToParcel produces
 * that parcel form. Subclasses can carry more data through the parseExtra and onCopied hooks,
 * which run after the base fields are set. equals and hashCode cover all thirteen stored fields
 * and treat a null string as equal to an empty one.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import org.json.JSONObject;

class AccountParcel implements IVBAccountInfo, Cloneable {

    protected String openId = "";
    protected String accessToken;
    protected String refreshToken;
    protected String nickName;
    protected String headImageUrl;
    protected int loginType;
    protected long videoUserId;
    protected String videoSessionKey;
    /**
     * Defaults to 7,200,000 (7200 * 1000). copyFrom and fromJson always overwrite it, and fromJson
     * writes 0 when the key is absent.
     */
    protected long accessTokenExpireTime = 7200 * 1000L;
    protected String appId;
    protected long videoCreateTime;
    protected long videoExpireTime;
    protected boolean overdue = false;

    public AccountParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null source leaves every field as it was. onCopied runs last, so a subclass hook sees the
     * base fields already copied.
     */
    public void copyFrom(IVBAccountInfo src) {
        if (src == null) {
            return;
        }
        this.openId = src.getOpenId();
        this.accessToken = src.getAccessToken();
        this.refreshToken = src.getRefreshToken();
        this.nickName = src.getNickName();
        this.headImageUrl = src.getHeadImageUrl();
        this.videoUserId = src.getVideoUserId();
        this.videoSessionKey = src.getVideoSessionKey();
        this.videoCreateTime = src.getVideoCreateTime();
        this.videoExpireTime = src.getVideoExpireTime();
        this.accessTokenExpireTime = src.getAccessTokenExpireTime();
        this.loginType = src.getLoginType();
        this.overdue = src.isOverdue();
        this.appId = src.getAppId();
        onCopied(src);
    }

    /**
     * Missing string keys become null, except "appid", which becomes an empty string because it
     * has no null fallback. Missing numbers become 0 and a missing "overdue" becomes false. Two
     * key names differ from the field names: "accountType" fills loginType and "headImgUrl" fills
     * headImageUrl. The return value comes from parseExtra, which is true in this class, and any
     * exception returns false with the fields set so far kept.
     */
    public boolean fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(jsonString);
            this.setLoginType(root.optInt("accountType"));
            this.setOpenId(root.optString("openId", null));
            this.setAccessToken(root.optString("accessToken", null));
            this.setRefreshToken(root.optString("refreshToken", null));
            this.setNickName(root.optString("nickName", null));
            this.setHeadImageUrl(root.optString("headImgUrl", null));
            this.setVideoUserId(root.optLong("videoUserId"));
            this.setVideoSessionKey(root.optString("videoSessionKey", null));
            this.setVideoCreateTime(root.optLong("videoCreateTime"));
            this.setVideoExpireTime(root.optLong("videoExpireTime"));
            this.setAccessTokenExpireTime(root.optLong("accessTokenExpireTime"));
            this.setOverdue(root.optBoolean("overdue"));
            this.setAppId(root.optString("appid"));
            return parseExtra(root);
        } catch (Exception e) {
            LoginLogger.logWarning("VBWrapperLoginAccountInfo", " fromJson exception:" + e);
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.nickName);
        dest.writeString(this.headImageUrl);
        dest.writeLong(this.videoUserId);
        dest.writeString(this.videoSessionKey);
        dest.writeLong(this.videoCreateTime);
        dest.writeLong(this.videoExpireTime);
        dest.writeLong(this.accessTokenExpireTime);
        dest.writeInt(this.loginType);
        dest.writeInt(isOverdue() ? 1 : 0);
        dest.writeString(this.appId);
    }

    /**
     * Reads in the same order writeToParcel writes. Any value other than 1 for overdue reads as
     * false.
     */
    protected AccountParcel(Parcel in) {
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.nickName = in.readString();
        this.headImageUrl = in.readString();
        this.videoUserId = in.readLong();
        this.videoSessionKey = in.readString();
        this.videoCreateTime = in.readLong();
        this.videoExpireTime = in.readLong();
        this.accessTokenExpireTime = in.readLong();
        this.loginType = in.readInt();
        this.overdue = in.readInt() == 1;
        this.appId = in.readString();
    }

    public static final Parcelable.Creator<AccountParcel> CREATOR = new Parcelable.Creator<AccountParcel>() {
        @Override
        public AccountParcel createFromParcel(Parcel in) {
            return new AccountParcel(in);
        }

        @Override
        public AccountParcel[] newArray(int size) {
            return new AccountParcel[size];
        }
    };

    @Override
    public int getLoginType() {
        return this.loginType;
    }

    @Override
    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public long getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }

    public void setAccessTokenExpireTime(long accessTokenExpireTime) {
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    @Override
    public boolean isLogin() {
        boolean isLoginValid = !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && videoUserId != 0 && !TextUtils.isEmpty(videoSessionKey);
        if (isLoginValid) {
            return true;
        }
        return false;
    }

    @Override
    public long getVideoUserId() {
        return videoUserId;
    }

    public void setVideoUserId(long videoUserId) {
        this.videoUserId = videoUserId;
    }

    @Override
    public String getVideoSessionKey() {
        return videoSessionKey;
    }

    public void setVideoSessionKey(String videoSessionKey) {
        this.videoSessionKey = videoSessionKey;
    }

    @Override
    public long getVideoExpireTime() {
        return videoExpireTime;
    }

    public void setVideoExpireTime(long videoExpireTime) {
        this.videoExpireTime = videoExpireTime;
    }

    @Override
    public long getVideoCreateTime() {
        return this.videoCreateTime;
    }

    public void setVideoCreateTime(long value) {
        this.videoCreateTime = value;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public String toString() {
        return "Account " + "[nickName=" + nickName + ",headUrl=" + headImageUrl + ", UserId=" + videoUserId +
                ", SessionKey=" + videoSessionKey +
                ", CreateTime=" + videoCreateTime +
                ", ExpireTime=" + videoExpireTime +
                ",OpenId=" + openId +
                ",AccessToken=" + accessToken +
                ", AccountType=" + loginType +
                ", refreshToken=" + refreshToken +
                ", AccessTokenExpireTime=" + accessTokenExpireTime +
                ", overdue=" + overdue +
                ", appid=" + appId +
                "]";
    }

    /**
     * Object.clone copies each field, which is enough here because every field is a primitive or
     * an immutable String.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountParcel)) {
            return false;
        }
        final AccountParcel other = (AccountParcel) obj;

        final boolean ret = (loginType == other.loginType)
                && (videoUserId == other.videoUserId)
                && (videoCreateTime == other.videoCreateTime)
                && (videoExpireTime == other.videoExpireTime)
                && (accessTokenExpireTime == other.accessTokenExpireTime)
                && (overdue == other.overdue)
                && (isEqualString(openId, other.openId))
                && (isEqualString(accessToken, other.accessToken))
                && (isEqualString(refreshToken, other.refreshToken))
                && (isEqualString(nickName, other.nickName))
                && (isEqualString(headImageUrl, other.headImageUrl))
                && (isEqualString(videoSessionKey, other.videoSessionKey))
                && (isEqualString(appId, other.appId));
        return ret;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = hash * 31 + Integer.valueOf(this.loginType).hashCode();
        hash = hash * 31 + hashOf(openId);
        hash = hash * 31 + hashOf(accessToken);
        hash = hash * 31 + hashOf(refreshToken);
        hash = hash * 31 + hashOf(nickName);
        hash = hash * 31 + hashOf(headImageUrl);
        hash = hash * 31 + Long.valueOf(videoUserId).hashCode();
        hash = hash * 31 + hashOf(videoSessionKey);
        hash = hash * 31 + Long.valueOf(videoCreateTime).hashCode();
        hash = hash * 31 + Long.valueOf(videoExpireTime).hashCode();
        hash = hash * 31 + Long.valueOf(accessTokenExpireTime).hashCode();
        hash = hash * 31 + Boolean.valueOf(overdue).hashCode();
        hash = hash * 31 + hashOf(appId);
        return hash;
    }

    protected static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * True for the same reference, for any mix of null and "", or for equal contents. ("a", null)
     * is false.
     */
    protected static boolean isEqualString(String str1, String str2) {
        return (str1 == str2)
                || (isNullOrEmpty(str1) && isNullOrEmpty(str2))
                || (str1 != null && str1.equals(str2));
    }

    protected static int hashOf(String str) {
        return str != null ? str.hashCode() : 0;
    }
    /**
     * Hook for subclasses to read more keys from the same JSON object. Its result becomes
     * fromJson's result.
     */
    protected boolean parseExtra(JSONObject root) {
        return true;
    }

    /**
     * Hook called at the end of copyFrom with the non-null source.
     */
    protected void onCopied(IVBAccountInfo src) {
    }
}
