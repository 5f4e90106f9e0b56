/*
 * Response with an int error code under tag 0 and an int result under tag 1; the code is required
 * on read and the result is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminQueryResponse extends JceStruct {

    public int errCode = 0;
    public int result = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Optional: if tag 1 is absent, result keeps its current value, 0 on a fresh instance.
        this.result = jceInputStream.read(this.result, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both ints are always written, so an encoded response always carries tag 1 even though
        // readers treat it as optional.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.result, 1);
    }

    public FanTuanAdminQueryResponse() {
    }

    public FanTuanAdminQueryResponse(int errCode, int result) {
        this.errCode = errCode;
        this.result = result;
    }
}
