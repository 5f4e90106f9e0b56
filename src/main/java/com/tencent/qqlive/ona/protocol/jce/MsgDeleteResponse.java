/*
 * Carries only a required integer errCode on tag 0. Decoding fails if that tag is missing, and
 * because it is a primitive it is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgDeleteResponse extends JceStruct {
    public int errCode;

    public MsgDeleteResponse() {
        this.errCode = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public MsgDeleteResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
