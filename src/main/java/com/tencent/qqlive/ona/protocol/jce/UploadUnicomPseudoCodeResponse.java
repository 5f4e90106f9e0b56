/*
 * Returns a required int errCode at tag 0 and an optional int carrier at tag 1. When tag 1 is
 * absent, readFrom keeps carrier's current value, 0 on a fresh object, and writeTo always writes
 * both fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUnicomPseudoCodeResponse extends JceStruct {

    public int errCode = 0;
    public int carrier = 0;

    public UploadUnicomPseudoCodeResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.carrier = jceInputStream.read(this.carrier, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        jceOutputStream.write(carrier, 1);
    }

    public UploadUnicomPseudoCodeResponse(int errCode, int carrier) {
        this.errCode = errCode;
        this.carrier = carrier;
    }
}
