/*
 * Serializes a logout request as a JCE struct. majorLoginType at tag 0 is always written and is
 * required on read. The device info at tag 1 and the token list at tag 2 are written only when
 * non-null and are optional on read. The static objects built in the static block only tell the
 * reader which types to decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLogoutRequest extends JceStruct {

    static STDevInfo cache_stDevInfo;
    /**
     * Holds one element purely as the element-type template for decoding tag 2, and is shared
     * across all instances.
     */
    static ArrayList<CurLoginToken> cache_vecLoginToken;
    public int majorLoginType = 0;
    public STDevInfo stDevInfo = null;
    public ArrayList<CurLoginToken> vecLoginToken = null;

    public NewLogoutRequest() {
    }

    public NewLogoutRequest(
            int majorLoginType,
            STDevInfo stDevInfo,
            ArrayList<CurLoginToken> vecLoginToken
    ) {
        this.majorLoginType = majorLoginType;
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(majorLoginType, 0);
        if (null != stDevInfo) {
            jceOutputStream.write(stDevInfo, 1);
        }
        if (null != vecLoginToken) {
            jceOutputStream.write(vecLoginToken, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        majorLoginType = jceInputStream.read(majorLoginType, 0, true);
        stDevInfo = (STDevInfo) jceInputStream.read(cache_stDevInfo, 1, false);
        vecLoginToken = (ArrayList<CurLoginToken>) jceInputStream
                .read(cache_vecLoginToken, 2, false);
    }

    static {
        cache_stDevInfo = new STDevInfo();
        cache_vecLoginToken = new ArrayList<>();
        CurLoginToken token = new CurLoginToken();
        cache_vecLoginToken.add(token);
    }
}
