/*
 * Decodes and encodes a token refresh response. readFrom requires an error code and a message,
 * then reads optional WX and QQ user token structs, an inner token and a next-login-type string.
 * writeTo emits tags 1 to 6 in the same order, and always writes errCode and strErrMsg. It skips
 * the remaining fields when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewRefreshTokenResponse extends JceStruct {
    /**
     * These static prototypes are shared by every instance and only tell the stream which struct
     * type to build for tags 3, 4 and 5.
     */
    public static WXUserTokenInfo cache_wxUserTokenInfo = new WXUserTokenInfo();
    public static QQUserTokenInfo cache_qqUserTokenInfo = new QQUserTokenInfo();
    public static STInnerToken cache_innerToken = new STInnerToken();
    public long errCode = 0;
    public String strErrMsg = "";
    public WXUserTokenInfo wxUserTokenInfo = null;
    public QQUserTokenInfo qqUserTokenInfo = null;
    public STInnerToken innerToken = null;
    public String nextLoginType = "";

    public NewRefreshTokenResponse() {
    }

    public NewRefreshTokenResponse(long errCode, String strErrMsg, WXUserTokenInfo wxUserTokenInfo, QQUserTokenInfo qqUserTokenInfo, STInnerToken innerToken, String nextLoginType) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.wxUserTokenInfo = wxUserTokenInfo;
        this.qqUserTokenInfo = qqUserTokenInfo;
        this.innerToken = innerToken;
        this.nextLoginType = nextLoginType;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tags 1 and 2 are marked required, so decoding stops with an error when either the code
        // or the message is missing.
        this.errCode = stream.read(this.errCode, 1, true);
        this.strErrMsg = stream.readString(2, true);
        this.wxUserTokenInfo = (WXUserTokenInfo) stream.read(cache_wxUserTokenInfo, 3, false);
        this.qqUserTokenInfo = (QQUserTokenInfo) stream.read(cache_qqUserTokenInfo, 4, false);
        this.innerToken = (STInnerToken) stream.read(cache_innerToken, 5, false);
        this.nextLoginType = stream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 1);
        // strErrMsg is written without a null check, unlike the optional string at tag 6; its
        // default is the empty string.
        stream.write(this.strErrMsg, 2);
        if (this.wxUserTokenInfo != null) {
            stream.write(this.wxUserTokenInfo, 3);
        }
        if (this.qqUserTokenInfo != null) {
            stream.write(this.qqUserTokenInfo, 4);
        }
        if (this.innerToken != null) {
            stream.write(this.innerToken, 5);
        }
        // nextLoginType defaults to the empty string, so it is omitted only when a caller or a
        // decode has set it to null.
        if (this.nextLoginType != null) {
            stream.write(this.nextLoginType, 6);
        }
    }
}
