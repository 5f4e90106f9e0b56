/*
 * Base account record shared by the QQ, WX and inner account types: public fields for open id,
 * tokens, profile, the inner token pair and its times, account type and state, with getters and
 * setters. isLogin needs open id, access token and both inner token parts to be non-empty.
 * writeToParcel writes fourteen values in a fixed order and the Parcel constructor reads them in
 * that same order. The QQ and WX subclasses append their own fields after these.
 */
package com.tencent.submarine.business.loginimpl.adapter.userinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.submarine.business.loginimpl.adapter.LoginConstants;

/**
 * UserAccount, 基类
 */
public class UserAccount implements Parcelable {

    /**
     * Builds a plain UserAccount from a parcel. The QQ and WX classes declare their own CREATOR so
     * their appended fields are read as well.
     */
    public static final Creator<UserAccount> CREATOR = new Parcelable.Creator<UserAccount>() {

        @Override
        public UserAccount createFromParcel(Parcel in) {
            return new UserAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
    /**
     * Stays 0 here. The WX constructors set 1 and the QQ constructors set 2.
     */
    @LoginConstants.AccountType
    public int accountType = 0;
    /**
     * 用户OPENID
     */
    public String openId = "";

    /**
     * accountState.
     */
    @LoginConstants.AccountState
    public int state = 0;

    /**
     * token
     */
    public String accessToken;

    /**
     * refresh token
     */
    public String refreshToken;

    /**
     * 登录的时间
     */
    public long createTime;

    /**
     * 昵称
     */
    public String nickName;
    /**
     * HeadImg Url
     */
    public String headImgUrl;

    /**
     * inner token id
     */
    public String innerTokenId;

    /**
     * inner token value
     */
    public String innerTokenValue;
    /**
     * inner token创建的时间，时间戳数值型
     */
    public long innerCreateTime;
    /**
     * inner token的有效性，结合InnerCreateTime判断，时间戳数值型
     */
    public long innerExpireTime;
    /**
     * Both are carried through parcelling, and encryptInfo also appears in the QQ and WX toString
     * output.
     */
    public String strInfo;
    public String encryptInfo;

    public UserAccount() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public @LoginConstants.AccountType
    int getAccountType() {
        return accountType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public long getInnerCreateTime() {
        return innerCreateTime;
    }

    public long getInnerExpireTime() {
        return innerExpireTime;
    }

    public String getInnerTokenId() {
        return innerTokenId;
    }

    public String getInnerTokenValue() {
        return innerTokenValue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns false if any of the four is null or empty. An account with open id and access token
     * but no inner token id is not logged in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(innerTokenId) && !TextUtils.isEmpty(innerTokenValue);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setInnerCreateTime(long time) {
        innerCreateTime = time;
    }

    public void setInnerExpireTime(long time) {
        innerExpireTime = time;
    }

    public void setInnerTokenId(String tokenId) {
        innerTokenId = tokenId;
    }

    public void setInnerTokenValue(String tokenValue) {
        innerTokenValue = tokenValue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setState(@LoginConstants.AccountState int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the Parcel constructor reads the same fourteen values
        // in sequence, and subclasses write after them. Adding or moving a field means changing
        // both places, and the subclass reads shift with it.
        dest.writeString(openId);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(createTime);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(innerTokenId);
        dest.writeString(innerTokenValue);
        dest.writeLong(innerCreateTime);
        dest.writeLong(innerExpireTime);
        dest.writeInt(accountType);
        dest.writeString(strInfo);
        dest.writeString(encryptInfo);
        dest.writeInt(state);
    }

    /**
     * Reads in writeToParcel order. Parcel keeps no field names, so one mismatch shifts every
     * later value, including those read by subclasses.
     */
    public UserAccount(Parcel in) {
        openId = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        createTime = in.readLong();
        nickName = in.readString();
        headImgUrl = in.readString();
        innerTokenId = in.readString();
        innerTokenValue = in.readString();
        innerCreateTime = in.readLong();
        innerExpireTime = in.readLong();
        accountType = in.readInt();
        strInfo = in.readString();
        encryptInfo = in.readString();
        state = in.readInt();
    }
}
