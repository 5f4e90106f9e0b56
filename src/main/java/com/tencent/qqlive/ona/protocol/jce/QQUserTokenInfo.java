/*
 * Holds a user's profile and token data (nickname, face image URL, uin, openid, access and refresh
 * tokens and the access token expiry) and serializes each item at a fixed JCE tag from 0 to 6.
 * Every tag is optional on read, and both methods walk the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQUserTokenInfo extends JceStruct {
    public String accessToken = "";
    public long accessTokenExpireTime = 0;
    public String qqFaceImageUrl = "";
    public String qqNickName = "";
    public String qqOpenid = "";
    public String qqUin = "";
    public String refreshToken = "";

    public QQUserTokenInfo() {
    }

    /**
     * Parameters follow tag order, not field declaration order; accessTokenExpireTime is stored as
     * given, with no unit or range check.
     */
    public QQUserTokenInfo(String qqNickName, String qqFaceImageUrl, String qqUin, String qqOpenid, String accessToken, String refreshToken, long accessTokenExpireTime) {
        this.qqNickName = qqNickName;
        this.qqFaceImageUrl = qqFaceImageUrl;
        this.qqUin = qqUin;
        this.qqOpenid = qqOpenid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    /**
     * The string reads take no fallback, while the expiry read passes the current value and keeps
     * it when tag 6 is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.qqNickName = jceInputStream.readString(0, false);
        this.qqFaceImageUrl = jceInputStream.readString(1, false);
        this.qqUin = jceInputStream.readString(2, false);
        this.qqOpenid = jceInputStream.readString(3, false);
        this.accessToken = jceInputStream.readString(4, false);
        this.refreshToken = jceInputStream.readString(5, false);
        this.accessTokenExpireTime = jceInputStream.read(this.accessTokenExpireTime, 6, false);
    }

    /**
     * The six strings are skipped when null; the expiry long is always written, so a reader always
     * sees tag 6, even when it is 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.qqNickName != null) {
            jceOutputStream.write(this.qqNickName, 0);
        }
        if (this.qqFaceImageUrl != null) {
            jceOutputStream.write(this.qqFaceImageUrl, 1);
        }
        if (this.qqUin != null) {
            jceOutputStream.write(this.qqUin, 2);
        }
        if (this.qqOpenid != null) {
            jceOutputStream.write(this.qqOpenid, 3);
        }
        if (this.accessToken != null) {
            jceOutputStream.write(this.accessToken, 4);
        }
        if (this.refreshToken != null) {
            jceOutputStream.write(this.refreshToken, 5);
        }
        jceOutputStream.write(this.accessTokenExpireTime, 6);
    }
}
