/*
 * Request struct sending an int carrier at tag 0 and an optional string at tag 1. On read, carrier
 * is required while dataKey is optional; writeTo always writes carrier and omits dataKey when it
 * is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierServiceRequest extends JceStruct {
    public int carrier;
    public String dataKey;

    public GetCarrierServiceRequest() {
        this.carrier = 0;
        this.dataKey = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A stream missing tag 0 fails to decode, so carrier never falls back to its 0 default
        // here.
        this.carrier = jceInputStream.read(this.carrier, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.carrier, 0);
        String dataKeyValue = this.dataKey;
        if (dataKeyValue != null) {
            jceOutputStream.write(dataKeyValue, 1);
        }
    }

    public GetCarrierServiceRequest(int carrier, String dataKey) {
        this.carrier = 0;
        this.dataKey = "";
        this.carrier = carrier;
        this.dataKey = dataKey;
    }
}
