/*
 * Encodes and decodes a login request in the JCE tagged binary format. writeTo emits each field
 * under a fixed numeric tag, and readFrom reads the same tags back, so these tag numbers must stay
 * in step with the peer's schema. The token list and device info are written only when non-null,
 * from and dwAppType are always written, and all four tags are optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLoginRequest extends JceStruct {

    /**
     * Decode template only: its single element tells the reader which element type the list holds.
     * It is shared by every instance and is never sent.
     */
    static ArrayList<CurLoginToken> cache_curLoginTokenList;
    static STDevInfo cache_stDevInfo;
    public ArrayList<CurLoginToken> curLoginTokenList = null;
    public int from = 0;
    public STDevInfo stDevInfo = null;
    public long dwAppType = 0;

    public NewLoginRequest() {
    }

    public NewLoginRequest(
            ArrayList<CurLoginToken> curLoginTokenList,
            int from,
            STDevInfo stDevInfo,
            long dwAppType
    ) {
        this.curLoginTokenList = curLoginTokenList;
        this.from = from;
        this.stDevInfo = stDevInfo;
        this.dwAppType = dwAppType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != curLoginTokenList) {
            jceOutputStream.write(curLoginTokenList, 0);
        }
        jceOutputStream.write(from, 1);
        if (null != stDevInfo) {
            jceOutputStream.write(stDevInfo, 2);
        }
        jceOutputStream.write(dwAppType, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        curLoginTokenList = (ArrayList<CurLoginToken>) jceInputStream
                .read(cache_curLoginTokenList, 0, false);
        from = jceInputStream.read(from, 1, false);
        stDevInfo = (STDevInfo) jceInputStream.read(cache_stDevInfo, 2, false);
        dwAppType = jceInputStream.read(dwAppType, 3, false);
    }

    static {
        cache_curLoginTokenList = new ArrayList<>();
        CurLoginToken token = new CurLoginToken();
        cache_curLoginTokenList.add(token);

        cache_stDevInfo = new STDevInfo();
    }
}
