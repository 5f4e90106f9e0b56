/*
 * Request struct with a single int at tag 0, default 0. It is read as optional and always written,
 * so each encoded request carries exactly that one tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierIPRequest extends JceStruct {
    public int unused;

    public GetCarrierIPRequest() {
        this.unused = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.unused = jceInputStream.read(this.unused, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.unused, 0);
    }

    public GetCarrierIPRequest(int unused) {
        this.unused = 0;
        this.unused = unused;
    }
}
