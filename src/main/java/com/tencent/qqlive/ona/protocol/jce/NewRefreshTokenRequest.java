/*
 * Carries a token refresh request as a JCE struct made of device info, a list of current login
 * tokens and an int mask, at tags 1 to 3. readFrom decodes the tags in ascending order using
 * static prototype objects for the struct and list tags. writeTo writes the same order and leaves
 * out null object fields, so the reader sees them as absent tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewRefreshTokenRequest extends JceStruct {
    public static STDevInfo cache_stDevInfo = new STDevInfo();
    /**
     * The single element added below gives the stream a sample of the list's element type when it
     * decodes tag 2.
     */
    public static ArrayList<CurLoginToken> cache_vecLoginToken = new ArrayList<>();
    static {
        CurLoginToken cacheElement0 = new CurLoginToken();
        cache_vecLoginToken.add(cacheElement0);
    }
    public STDevInfo stDevInfo = null;
    public ArrayList<CurLoginToken> vecLoginToken = null;
    public int refreshTypeMask = 0;

    public NewRefreshTokenRequest() {
    }

    public NewRefreshTokenRequest(STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken, int refreshTypeMask) {
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
        this.refreshTypeMask = refreshTypeMask;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.stDevInfo = (STDevInfo) stream.read(cache_stDevInfo, 1, false);
        this.vecLoginToken = (ArrayList) stream.read(cache_vecLoginToken, 2, false);
        // Passing the current value as the default keeps refreshTypeMask unchanged when tag 3 is
        // absent, which is 0 on a new instance.
        this.refreshTypeMask = stream.read(this.refreshTypeMask, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.stDevInfo != null) {
            stream.write(this.stDevInfo, 1);
        }
        if (this.vecLoginToken != null) {
            stream.write(this.vecLoginToken, 2);
        }
        // The int mask has no null state, so it is written every time, as 0 when it was never set.
        stream.write(this.refreshTypeMask, 3);
    }
}
