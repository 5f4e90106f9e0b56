/*
 * Holds one integer result code as a JCE struct. readFrom and writeTo both use tag 0, which is
 * marked required on read, so the peer must always send it; the no-argument constructor starts it
 * at 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMLikeResponse extends JceStruct {
    public int errCode;

    public GlobalDMLikeResponse() {
        this.errCode = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public GlobalDMLikeResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
