/*
 * Returns an error code, an optional PrItem tip and the data key, mapped to JCE tags 0 to 2. Only
 * errCode is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InnerAdOperatorTipResponse extends JceStruct {
    /**
     * This template tells the stream which struct type tag 1 holds; it is shared by every
     * instance.
     */
    public static PrItem cache_item = new PrItem();
    public int errCode = 0;
    public PrItem item = null;
    public String dataKey = "";

    public InnerAdOperatorTipResponse() {
    }

    public InnerAdOperatorTipResponse(int errCode, PrItem item, String dataKey) {
        this.errCode = errCode;
        this.item = item;
        this.dataKey = dataKey;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        PrItem item = this.item;
        if (item != null) {
            jceOutputStream.write(item, 1);
        }
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A message without tag 0 fails to decode, while a missing tag 1 leaves item null and a
        // missing tag 2 leaves dataKey null.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.item = (PrItem) jceInputStream.read(cache_item, 1, false);
        this.dataKey = jceInputStream.readString(2, false);
    }
}
