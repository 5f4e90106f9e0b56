/*
 * Response struct with required errCode (tag 0) and tip (tag 1) plus an optional addCount (tag 2),
 * encoded with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DoPickTaskResponse extends JceStruct {
    public int errCode;
    public String tip;
    public int addCount;

    public DoPickTaskResponse() {
        this.errCode = 0;
        this.tip = "";
        this.addCount = 0;
    }

    public DoPickTaskResponse(final int errCode, final String tip, final int addCount) {
        this.errCode = errCode;
        this.tip = tip;
        this.addCount = addCount;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tip = jceInputStream.readString(1, true);
        // A missing tag 2 keeps the current addCount, 0 on a fresh instance, because the field
        // itself is passed as the fallback.
        this.addCount = jceInputStream.read(this.addCount, 2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.tip, 1);
        // Always written, even when 0, since an int has no null state to skip.
        jceOutputStream.write(this.addCount, 2);
    }
}
