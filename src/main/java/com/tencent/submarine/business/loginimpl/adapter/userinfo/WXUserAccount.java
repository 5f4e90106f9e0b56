/*
 * Adds a WX code to the shared account and marks the type as 1. The code is written after the base
 * fields and read back after super(in). accountType is then reset to 1, so the type value read
 * from the parcel is not relied on.
 */
package com.tencent.submarine.business.loginimpl.adapter.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WXUserAccount, 用户账号
 */
public class WXUserAccount extends UserAccount {

    public static final Parcelable.Creator<WXUserAccount> CREATOR = new Parcelable.Creator<WXUserAccount>() {

        @Override
        public WXUserAccount createFromParcel(Parcel in) {
            return new WXUserAccount(in);
        }

        @Override
        public WXUserAccount[] newArray(int size) {
            return new WXUserAccount[size];
        }
    };

    /**
     * Stays null until set, and is parcelled as the last value after all base fields.
     */
    private String wxCode = null;

    public WXUserAccount() {
        accountType = 1;
    }

    public String getWXCode() {
        return wxCode;
    }

    public void setWXCode(String wxCode) {
        this.wxCode = wxCode;
    }

    @Override
    public String toString() {
        return "WXUserAccount [wxCode=" + wxCode + ",nickName=" + nickName + ",headImgUrl=" + headImgUrl + ",openId=" + openId + ", accessToken=" + accessToken
                + ", refreshToken=" + refreshToken + ", createTime=" + createTime + ", innerVuid=" + innerTokenId
                + ", innerVsession=" + innerTokenValue + ", innerExpire=" + innerExpireTime + ",encryptInfo=" + encryptInfo + "]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(wxCode);
    }

    public WXUserAccount(Parcel in) {
        super(in);
        wxCode = in.readString();
        // Must come after super(in), which has already read accountType from the parcel.
        accountType = 1;
    }
}
