/*
 * QQ account that adds QQ credentials (uin, ticket, keys, cookie and their times) to the base
 * fields and marks itself with account type 2. Its parcel form is the base block followed by nine
 * QQ fields, and its CREATOR rebuilds a QQUserAccount from that. isValid keeps the base rule, with
 * the vuid/vsession part split out into the public hasInnerCredentials, which can also be called
 * on its own.
 */
package com.tencent.videolite.android.loginimpl.adapter.account;

import android.os.Parcel;
import android.text.TextUtils;

public class QQUserAccount extends BaseUserAccount {

    /**
     * Starts as "", and getUin maps a later null (from setUin or from the parcel) back to "", so
     * getUin never returns null.
     */
    private String uin = "";
    private String authCode;
    private String expiresIn;
    private String ticket;
    private String lsKey;
    private String sKey;
    private String cookie;
    private long sKeyTime;
    private long lsKeyTime;

    public QQUserAccount() {
        // Type 2 marks a QQ account; the base default is 0.
        this.accountType = 2;
    }

    /**
     * Parcel data is positional: after the base fields, the reads must follow writeToParcel
     * exactly (authCode, expiresIn, uin, ticket, lsKey, sKey, cookie, sKeyTime, lsKeyTime).
     * Reordering either side shifts every later value.
     */
    protected QQUserAccount(Parcel in) {
        super(in);
        // Set after super(in) because the base constructor has already read a type from the
        // parcel; this keeps the value at 2 whatever was written.
        this.accountType = 2;
        this.authCode = in.readString();
        this.expiresIn = in.readString();
        this.uin = in.readString();
        this.ticket = in.readString();
        this.lsKey = in.readString();
        this.sKey = in.readString();
        this.cookie = in.readString();
        this.sKeyTime = in.readLong();
        this.lsKeyTime = in.readLong();
    }

    public static final Creator<QQUserAccount> CREATOR = new Creator<QQUserAccount>() {
        @Override
        public QQUserAccount createFromParcel(Parcel in) {
            return new QQUserAccount(in);
        }

        @Override
        public QQUserAccount[] newArray(int size) {
            return new QQUserAccount[size];
        }
    };

    public String getUin() {
        return uin == null ? "" : uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getLsKey() {
        return lsKey;
    }

    public void setLsKey(String lsKey) {
        this.lsKey = lsKey;
    }

    public String getSKey() {
        return sKey;
    }

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Gives the same result as the base rule: openId and accessToken must be non-empty and
     * hasInnerCredentials must hold.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(openId)
                && !TextUtils.isEmpty(accessToken)
                && hasInnerCredentials();
    }

    /** innerVuid 与 innerVsession 是否都不为空 */
    public boolean hasInnerCredentials() {
        return !TextUtils.isEmpty(innerVuid) && !TextUtils.isEmpty(innerVsession);
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Joins the profile fields, the key and token fields from toDetailString, expiresIn and the
     * inner session fields into one line.
     */
    @Override
    public String toString() {
        return "QQUserAccount"
                + " ["
                + "nickName="
                + nickName
                + ",headImgUrl="
                + headImgUrl
                + toDetailString()
                + ", expiresIn="
                + expiresIn
                + ", innerVuid="
                + innerVuid
                + ", innerVsession="
                + innerVsession
                + ", innerCreateTime="
                + innerCreateTime
                + ", innerExpire="
                + innerExpire
                + ",encryptInfo="
                + encryptInfo
                + "]";
    }

    /**
     * Gathers uin, the two keys with sKeyTime, the auth code and the three open-platform values
     * for toString.
     */
    private String toDetailString() {

        String content =
                ",uin="
                        + uin
                        + ", lsKey="
                        + lsKey
                        + ", sKey="
                        + sKey
                        + ", sKeyTime="
                        + sKeyTime;
        return content
                + "，authCode= "
                + authCode
                + ",openId="
                + openId
                + ",accessToken="
                + accessToken
                + ",refreshToken="
                + refreshToken;
    }

    public long getSKeyTime() {
        return sKeyTime;
    }

    public void setSKeyTime(long sKeyTime) {
        this.sKeyTime = sKeyTime;
    }

    public long getLsKeyTime() {
        return lsKeyTime;
    }

    public void setLsKeyTime(long lsKeyTime) {
        this.lsKeyTime = lsKeyTime;
    }

    /**
     * Writes the base fields first, then the nine QQ fields in the order the Parcel constructor
     * reads them. ticket, cookie and lsKeyTime are included even though toString does not show
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(authCode);
        dest.writeString(expiresIn);
        dest.writeString(uin);
        dest.writeString(ticket);
        dest.writeString(lsKey);
        dest.writeString(sKey);
        dest.writeString(cookie);
        dest.writeLong(sKeyTime);
        dest.writeLong(lsKeyTime);
    }
}
