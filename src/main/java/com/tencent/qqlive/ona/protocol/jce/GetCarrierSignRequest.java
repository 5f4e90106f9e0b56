/*
 * Request struct with an int carrier at tag 0 and a string at tag 1, both optional when read.
 * carrier defaults to -1, and because readFrom passes the current value as its fallback, a body
 * without tag 0 leaves a new instance at -1. writeTo always writes carrier and skips a null
 * string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierSignRequest extends JceStruct {
    public int carrier;
    public String originStr;

    public GetCarrierSignRequest() {
        this.carrier = -1;
        this.originStr = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.carrier = jceInputStream.read(this.carrier, 0, false);
        this.originStr = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.carrier, 0);
        // Dropping a null string keeps tag 1 off the wire, which the optional read of that tag
        // tolerates.
        String origin = this.originStr;
        if (origin != null) {
            jceOutputStream.write(origin, 1);
        }
    }

    public GetCarrierSignRequest(int carrier, String originStr) {
        this.carrier = -1;
        this.originStr = "";
        this.carrier = carrier;
        this.originStr = originStr;
    }
}
