/*
 * Bundles an optional STDevInfo at tag 1 and an optional list of CurLoginToken at tag 2 for JCE
 * serialisation. Static template objects tell the reader which struct and list element types to
 * decode. Both fields start null and are written only when set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STWxRefreshTokenRequest extends JceStruct {
    public STDevInfo stDevInfo;
    public ArrayList<CurLoginToken> vecLoginToken;

    /**
     * Templates shared by every instance; readFrom passes them to the stream and stores what the
     * stream returns.
     */
    public static STDevInfo cache_stDevInfo;
    public static ArrayList<CurLoginToken> cache_vecLoginToken;

    static {
        cache_stDevInfo = new STDevInfo();
        cache_vecLoginToken = new ArrayList<>();
        cache_vecLoginToken.add(new CurLoginToken());
    }

    public STWxRefreshTokenRequest() {
        this.stDevInfo = null;
        this.vecLoginToken = null;
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.stDevInfo = (STDevInfo) jceInputStream.read(cache_stDevInfo, 1, false);
        this.vecLoginToken = (ArrayList) jceInputStream.read(cache_vecLoginToken, 2, false);
    }
    
    /**
     * A null field is simply left out, so a request with both fields null writes no tags at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.stDevInfo != null) {
            jceOutputStream.write(this.stDevInfo, 1);
        }
        if (this.vecLoginToken != null) {
            jceOutputStream.write(this.vecLoginToken, 2);
        }
    }
    
    public STWxRefreshTokenRequest(STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken) {
        this.stDevInfo = null;
        this.vecLoginToken = null;
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
    }
}
