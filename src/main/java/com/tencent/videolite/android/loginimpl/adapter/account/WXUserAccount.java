/*
 * WeChat account that adds a single wxCode to the base fields, marks itself with account type 1,
 * and writes wxCode after the base block when parcelled.
 */
package com.tencent.videolite.android.loginimpl.adapter.account;

import android.os.Parcel;

public class WXUserAccount extends BaseUserAccount {

    /**
     * Null until set; it appears first in toString.
     */
    private String wxCode = null;

    public WXUserAccount() {
        this.accountType = 1;
    }

    protected WXUserAccount(Parcel in) {
        super(in);
        this.wxCode = in.readString();
        // Set after super(in) so the type read back from the parcel is replaced by 1.
        this.accountType = 1;
    }

    /**
     * Lets a parcelled WXUserAccount come back as this type with wxCode restored; the base CREATOR
     * would stop after the base fields.
     */
    public static final Creator<WXUserAccount> CREATOR =
            new Creator<WXUserAccount>() {
                @Override
                public WXUserAccount createFromParcel(Parcel in) {
                    return new WXUserAccount(in);
                }

                @Override
                public WXUserAccount[] newArray(int size) {
                    return new WXUserAccount[size];
                }
            };

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    /**
     * wxCode must stay last to match the read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(wxCode);
    }

    @Override
    public String toString() {
        return "WXUserAccount"
                + " ["
                + "wxCode="
                + wxCode
                + ",nickName="
                + nickName
                + ",headImgUrl="
                + headImgUrl
                + ",openId="
                + openId
                + ", accessToken="
                + accessToken
                + ", refreshToken="
                + refreshToken
                + ", createTime="
                + createTime
                + ", innerVuid="
                + innerVuid
                + ", innerVsession="
                + innerVsession
                + ", innerExpire="
                + innerExpire
                + ",encryptInfo="
                + encryptInfo
                + "]";
    }
}
