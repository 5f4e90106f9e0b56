/*
 * Response struct of four ints under tags 0 to 3: an error code, carrier, freeFlowStatus and
 * user5gStatus. All four default to 0 and are always written. On read only the error code is
 * required, and each other tag falls back to the field's current value, so a new instance reading
 * a body with tag 0 alone ends with the other three at 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierServiceResponse extends JceStruct {
    public int carrier;
    public int errCode;
    public int freeFlowStatus;
    public int user5gStatus;

    public GetCarrierServiceResponse() {
        this.errCode = 0;
        this.carrier = 0;
        this.freeFlowStatus = 0;
        this.user5gStatus = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Decoding stops with an error if tag 0 is missing, whatever the other tags contain.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
        this.freeFlowStatus = jceInputStream.read(this.freeFlowStatus, 2, false);
        this.user5gStatus = jceInputStream.read(this.user5gStatus, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.carrier, 1);
        jceOutputStream.write(this.freeFlowStatus, 2);
        jceOutputStream.write(this.user5gStatus, 3);
    }

    public GetCarrierServiceResponse(int errCode, int carrier, int freeFlowStatus, int user5gStatus) {
        this.errCode = 0;
        this.carrier = 0;
        this.freeFlowStatus = 0;
        this.user5gStatus = 0;
        this.errCode = errCode;
        this.carrier = carrier;
        this.freeFlowStatus = freeFlowStatus;
        this.user5gStatus = user5gStatus;
    }
}
