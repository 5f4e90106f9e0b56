/*
 * Builds a token-refresh request as a JCE struct whose fields use tags 1 through 3 and leave tag 0
 * unused, so the peer schema must number them the same way. Device info and the token list are
 * skipped on write when null, refreshTypeMask is always written, and every tag is optional on
 * read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewRefreshTokenRequest extends JceStruct {

    static STDevInfo cache_stDevInfo;
    static ArrayList<CurLoginToken> cache_vecLoginToken;
    public STDevInfo stDevInfo = null;
    public ArrayList<CurLoginToken> vecLoginToken = null;
    public int refreshTypeMask = 0;

    public NewRefreshTokenRequest() {
    }

    public NewRefreshTokenRequest(
            STDevInfo stDevInfo,
            ArrayList<CurLoginToken> vecLoginToken,
            int refreshTypeMask
    ) {
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
        this.refreshTypeMask = refreshTypeMask;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != stDevInfo) {
            jceOutputStream.write(stDevInfo, 1);
        }
        if (null != vecLoginToken) {
            jceOutputStream.write(vecLoginToken, 2);
        }
        // Always written, even when it is 0. On read, an absent tag 3 leaves the field at its
        // current value, because that value is passed in as the default.
        jceOutputStream.write(refreshTypeMask, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        stDevInfo = (STDevInfo) jceInputStream.read(cache_stDevInfo, 1, false);
        vecLoginToken = (ArrayList<CurLoginToken>) jceInputStream
                .read(cache_vecLoginToken, 2, false);
        refreshTypeMask = jceInputStream.read(refreshTypeMask, 3, false);
    }

    static {
        cache_stDevInfo = new STDevInfo();
        cache_vecLoginToken = new ArrayList<>();
        CurLoginToken token = new CurLoginToken();
        cache_vecLoginToken.add(token);
    }
}
