/*
 * Encodes and decodes a three-field JCE request: two ints under required tags 0 and 1, and a long
 * under tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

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
    public void readFrom(JceInputStream jceInputStream) {
        this.iMarketid = jceInputStream.read(this.iMarketid, 0, true);
        this.iPlatform = jceInputStream.read(this.iPlatform, 1, true);
        // Tag 2 is read as optional even though writeTo always emits it. When it is absent,
        // nUnixtime keeps its current value, which is 0 for a new object.
        this.nUnixtime = jceInputStream.read(this.nUnixtime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iMarketid, 0);
        jceOutputStream.write(this.iPlatform, 1);
        jceOutputStream.write(this.nUnixtime, 2);
    }
}
