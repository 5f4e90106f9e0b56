/*
 * Request carrying one int, dest, encoded as required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareCheckRequest extends JceStruct {
    public int dest;

    public ShareCheckRequest() {
        this.dest = 0;
    }

    public ShareCheckRequest(int dest) {
        this.dest = 0;
        this.dest = dest;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails when the stream lacks it instead of keeping the
        // default 0.
        this.dest = jceInputStream.read(this.dest, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dest, 0);
    }
}
