/*
 * Response struct with a required int error code, an int carrier and an ip string under tags 0 to
 * 2. carrier starts at -1 rather than 0, and because readFrom uses the current value as its
 * fallback, an absent tag 1 leaves a new instance at -1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierIPResponse extends JceStruct {
    public int carrier;
    public int errCode;
    public String ip;

    public GetCarrierIPResponse() {
        this.errCode = 0;
        this.carrier = -1;
        this.ip = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
        this.ip = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.carrier, 1);
        // A null ip omits tag 2; since the field starts non-null, it is written unless it has been
        // set to null.
        String ipValue = this.ip;
        if (ipValue != null) {
            jceOutputStream.write(ipValue, 2);
        }
    }

    public GetCarrierIPResponse(int errCode, int carrier, String ip) {
        this.errCode = 0;
        this.carrier = -1;
        this.ip = "";
        this.errCode = errCode;
        this.carrier = carrier;
        this.ip = ip;
    }
}
