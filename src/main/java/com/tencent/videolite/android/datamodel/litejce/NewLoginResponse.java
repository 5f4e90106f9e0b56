/*
 * Carries a login response as a JCE struct: the error code at tag 0, the inner token at tag 1, the
 * two token records at tags 2 and 3 and the message at tag 4. readFrom requires tags 0 and 1 and
 * treats the rest as optional. This mirrors writeTo, which always writes tags 0 and 1 and skips
 * null optional fields.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.tencent.qqlive.ona.protocol.jce.WXUserTokenInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLoginResponse extends JceStruct {

    static STInnerToken cache_innerToken;
    static WXUserTokenInfo cache_wxUserTokenInfo;
    static QQUserTokenInfo cache_qqUserTokenInfo;
    public int errCode = 0;
    public STInnerToken innerToken = null;
    public WXUserTokenInfo wxUserTokenInfo = null;
    public QQUserTokenInfo qqUserTokenInfo = null;
    public String strErrMsg = "";

    public NewLoginResponse() {
    }

    public NewLoginResponse(
            int errCode,
            STInnerToken innerToken,
            WXUserTokenInfo wxUserTokenInfo,
            QQUserTokenInfo qqUserTokenInfo,
            String strErrMsg
    ) {
        this.errCode = errCode;
        this.innerToken = innerToken;
        this.wxUserTokenInfo = wxUserTokenInfo;
        this.qqUserTokenInfo = qqUserTokenInfo;
        this.strErrMsg = strErrMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        // Written with no null guard, so innerToken must be set before writeTo; readFrom likewise
        // demands tag 1.
        jceOutputStream.write(innerToken, 1);
        if (null != wxUserTokenInfo) {
            jceOutputStream.write(wxUserTokenInfo, 2);
        }
        if (null != qqUserTokenInfo) {
            jceOutputStream.write(qqUserTokenInfo, 3);
        }
        if (null != strErrMsg) {
            jceOutputStream.write(strErrMsg, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        innerToken = (STInnerToken) jceInputStream.read(cache_innerToken, 1, true);
        wxUserTokenInfo = (WXUserTokenInfo) jceInputStream
                .read(cache_wxUserTokenInfo, 2, false);
        qqUserTokenInfo = (QQUserTokenInfo) jceInputStream
                .read(cache_qqUserTokenInfo, 3, false);
        // readString takes no default value, unlike the numeric reads, so the empty-string
        // initializer is not kept as a fallback when tag 4 is absent; writeTo's null check covers
        // a field left without a string.
        strErrMsg = jceInputStream.readString(4, false);
    }

    static {
        cache_innerToken = new STInnerToken();
        cache_wxUserTokenInfo = new WXUserTokenInfo();
        cache_qqUserTokenInfo = new QQUserTokenInfo();
    }
}
