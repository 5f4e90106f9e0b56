/*
 * Response with two ints, errCode at tag 0 and isOpen at tag 1. Both are required when decoding,
 * and writeTo always writes both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareCheckResponse extends JceStruct {
    public int errCode;
    public int isOpen;

    public ShareCheckResponse() {
        this.errCode = 0;
        this.isOpen = 0;
    }

    public ShareCheckResponse(int errCode, int isOpen) {
        this.errCode = 0;
        this.isOpen = 0;
        this.errCode = errCode;
        this.isOpen = isOpen;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Both tags are required, so a stream missing either one makes readFrom throw instead of
        // leaving that field at 0.
        this.isOpen = jceInputStream.read(this.isOpen, 1, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.isOpen, 1);
    }
}
