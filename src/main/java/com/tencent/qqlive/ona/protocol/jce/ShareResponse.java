/*
 * Response carrying one int, errCode, at required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareResponse extends JceStruct {
    public int errCode;

    public ShareResponse() {
        this.errCode = 0;
    }

    public ShareResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it makes decoding throw rather than returning the
        // default 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
