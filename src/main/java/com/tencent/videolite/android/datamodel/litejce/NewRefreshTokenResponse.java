/*
 * Holds a token-refresh result as a JCE struct using tags 1 to 5. errCode and strErrMsg at tags 1
 * and 2 are always written and required on read. The three token records at tags 3 to 5 are
 * written only when non-null and are optional on read. Unlike NewLoginResponse, errCode here is a
 * long and the inner token is optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.tencent.qqlive.ona.protocol.jce.WXUserTokenInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewRefreshTokenResponse extends JceStruct {

    static WXUserTokenInfo cache_wxUserTokenInfo;
    static QQUserTokenInfo cache_qqUserTokenInfo;
    static STInnerToken cache_innerToken;
    public long errCode = 0;
    public String strErrMsg = "";
    public WXUserTokenInfo wxUserTokenInfo = null;
    public QQUserTokenInfo qqUserTokenInfo = null;
    public STInnerToken innerToken = null;

    public NewRefreshTokenResponse() {
    }

    public NewRefreshTokenResponse(
            long errCode,
            String strErrMsg,
            WXUserTokenInfo wxUserTokenInfo,
            QQUserTokenInfo qqUserTokenInfo,
            STInnerToken innerToken
    ) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.wxUserTokenInfo = wxUserTokenInfo;
        this.qqUserTokenInfo = qqUserTokenInfo;
        this.innerToken = innerToken;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 1);
        // Written without a null check, so the full constructor's strErrMsg argument should be
        // non-null; readFrom also requires tag 2.
        jceOutputStream.write(strErrMsg, 2);
        if (null != wxUserTokenInfo) {
            jceOutputStream.write(wxUserTokenInfo, 3);
        }
        if (null != qqUserTokenInfo) {
            jceOutputStream.write(qqUserTokenInfo, 4);
        }
        if (null != innerToken) {
            jceOutputStream.write(innerToken, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 1, true);
        strErrMsg = jceInputStream.readString(2, true);
        wxUserTokenInfo = (WXUserTokenInfo) jceInputStream
                .read(cache_wxUserTokenInfo, 3, false);
        qqUserTokenInfo = (QQUserTokenInfo) jceInputStream
                .read(cache_qqUserTokenInfo, 4, false);
        // Optional here, whereas NewLoginResponse requires its inner token; the static
        // cache_innerToken only fixes the decoded type.
        innerToken = (STInnerToken) jceInputStream.read(cache_innerToken, 5, false);
    }

    static {
        cache_wxUserTokenInfo = new WXUserTokenInfo();
        cache_qqUserTokenInfo = new QQUserTokenInfo();
        cache_innerToken = new STInnerToken();
    }
}
