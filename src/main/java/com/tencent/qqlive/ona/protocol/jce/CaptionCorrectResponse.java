/*
 * Wraps a single required integer error code at JCE tag 0. readFrom fails if the tag is absent,
 * and writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptionCorrectResponse extends JceStruct {
    public int errCode = 0;

    public CaptionCorrectResponse() {
    }

    public CaptionCorrectResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
