/*
 * Encodes and decodes a request holding two int fields at tags 0 and 1 and a long at tag 2 in JCE
 * form.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGuidGetRequest extends JceStruct {
    public int iMarketid = 0;
    public int iPlatform = 0;
    public long nUnixtime = 0;

    public StGuidGetRequest() {
    }

    public StGuidGetRequest(int iMarketid, int iPlatform, long nUnixtime) {
        this.iMarketid = iMarketid;
        this.iPlatform = iPlatform;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.iMarketid, 0);
        JceOutputStream.write(this.iPlatform, 1);
        JceOutputStream.write(this.nUnixtime, 2);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.iMarketid = JceInputStream.read(this.iMarketid, 0, true);
        this.iPlatform = JceInputStream.read(this.iPlatform, 1, true);
        // Tag 2 is optional on read. When it is absent, the current nUnixtime value is kept
        // because it is passed as the fallback; on a fresh object that value is 0.
        this.nUnixtime = JceInputStream.read(this.nUnixtime, 2, false);
    }
}
