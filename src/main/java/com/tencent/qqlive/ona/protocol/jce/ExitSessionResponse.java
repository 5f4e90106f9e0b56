/*
 * Pairs an int errCode at tag 0 with a string errMsg at tag 1, both required, so both are read and
 * written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExitSessionResponse extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";

    public ExitSessionResponse() {
    }

    public ExitSessionResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg is written without a null guard because tag 1 is required, so it must be non-null
        // before writeTo.
        jceOutputStream.write(this.errMsg, 1);
    }
}
