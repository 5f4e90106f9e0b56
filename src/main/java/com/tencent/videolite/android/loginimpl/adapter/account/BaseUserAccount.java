/*
 * Holds a signed-in user's data, both the open-platform authorisation (open id and tokens) and the
 * server-side session (vuid, vsession and their times), and passes it between Android components
 * as a Parcelable. Writing and reading follow one fixed field order, and subclasses extend it by
 * calling the base methods first and then appending their own fields. isValid reports the account
 * as complete only when all four identity strings are present.
 */
package com.tencent.videolite.android.loginimpl.adapter.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BaseUserAccount implements Parcelable {

    // 开放平台授权
    protected String openId = "";
    protected String accessToken;
    protected String refreshToken;
    protected long createTime;

    // 登录用户信息
    protected String nickName;
    protected String headImgUrl;

    /** 服务器登录账户信息, see {@link InnerUserAccount} */
    protected String innerVuid;

    protected String innerVsession;
    protected long innerCreateTime;
    protected long innerExpire;

    /**
     * 0 for a plain base account. The QQ subclass sets 2 and the WX subclass sets 1 in their
     * constructors, replacing whatever the parcel held.
     */
    protected int accountType = 0;

    /** 扩展属性 */
    protected String extraInfo;
    protected String encryptInfo;

    protected int state = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel values are
     * positional; a mismatch shifts every later field, for example reading a long where a string
     * was written. Subclass constructors call this first and then read their own appended fields.
     */
    protected BaseUserAccount(Parcel in) {
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.createTime = in.readLong();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.innerVuid = in.readString();
        this.innerVsession = in.readString();
        this.innerCreateTime = in.readLong();
        this.innerExpire = in.readLong();
        this.accountType = in.readInt();
        this.extraInfo = in.readString();
        this.encryptInfo = in.readString();
        this.state = in.readInt();
    }

    /**
     * Leaves every field at its default: openId is "", the other strings are null and the numbers
     * are 0.
     */
    public BaseUserAccount() {}

    /**
     * Writes the fourteen base fields in the order the Parcel constructor reads them. Subclasses
     * call this first and append their own fields, so the base block always comes first in the
     * stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(createTime);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(innerVuid);
        dest.writeString(this.innerVsession);
        dest.writeLong(innerCreateTime);
        dest.writeLong(innerExpire);
        dest.writeInt(accountType);
        dest.writeString(extraInfo);
        dest.writeString(encryptInfo);
        dest.writeInt(state);
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a BaseUserAccount and reads only the base block, even from a parcel a subclass
     * wrote. Subclasses supply their own CREATOR to get their own type back.
     */
    public static final Creator<BaseUserAccount> CREATOR =
            new Creator<BaseUserAccount>() {
                @Override
                public BaseUserAccount createFromParcel(Parcel in) {
                    return new BaseUserAccount(in);
                }

                @Override
                public BaseUserAccount[] newArray(int size) {
                    return new BaseUserAccount[size];
                }
            };

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * True only when openId, accessToken, innerVuid and innerVsession are all non-null and
     * non-empty; refreshToken and the times are not checked. For example, a freshly built account
     * fails on openId, whose default is "".
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(openId)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(innerVuid)
                && !TextUtils.isEmpty(innerVsession);
    }

    public String getInnerVuid() {
        return innerVuid;
    }

    public void setInnerVuid(String innerVuid) {
        this.innerVuid = innerVuid;
    }

    public String getInnerVsession() {
        return innerVsession;
    }

    public void setInnerVsession(String innerVsession) {
        this.innerVsession = innerVsession;
    }

    public long getInnerExpire() {
        return innerExpire;
    }

    public void setInnerExpire(long innerExpire) {
        this.innerExpire = innerExpire;
    }

    public long getInnerCreateTime() {
        return innerCreateTime;
    }

    public void setInnerCreateTime(long innerCreateTime) {
        this.innerCreateTime = innerCreateTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAccountType(int type) {
        this.accountType = type;
    }
}
