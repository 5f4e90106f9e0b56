/*
 * Holds only an int error code at required tag 0; readFrom fails when the tag is absent and
 * writeTo emits it every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanUpResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanUpResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public FanTuanUpResponse(int errCode) {
        this.errCode = errCode;
    }
}
