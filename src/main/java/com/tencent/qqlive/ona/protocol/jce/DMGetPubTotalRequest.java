/*
 * Request message carrying a type code and a list of string ids in JCE form. Both tags, 0 and 1,
 * are required on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMGetPubTotalRequest extends JceStruct {
    public static ArrayList<String> cache_vecIdList;
    public int dwType = 0;
    public ArrayList<String> vecIdList = null;

    public DMGetPubTotalRequest() {
    }

    public DMGetPubTotalRequest(int dwType, ArrayList<String> vecIdList) {
        this.dwType = dwType;
        this.vecIdList = vecIdList;
    }

    static {
        // One-string sample list telling stream.read that tag 1 holds strings.
        cache_vecIdList = new ArrayList<>();
        cache_vecIdList.add("");
    }

    public void readFrom(JceInputStream stream) {
        this.dwType = stream.read(this.dwType, 0, true);
        this.vecIdList = (ArrayList) stream.read(cache_vecIdList, 1, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.dwType, 0);
        stream.write(this.vecIdList, 1);
    }
}
