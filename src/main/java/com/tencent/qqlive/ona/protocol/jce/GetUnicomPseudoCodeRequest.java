/*
 * Request sending a device-info string under tag 0 and an int carrier under tag 1 in JCE format.
 * deviceInfo is the required field on both the read and write side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeRequest extends JceStruct {
    public int carrier;
    public String deviceInfo;

    public GetUnicomPseudoCodeRequest() {
        this.deviceInfo = "";
        this.carrier = 0;
    }

    public GetUnicomPseudoCodeRequest(String deviceInfo, int carrier) {
        this.deviceInfo = "";
        this.carrier = 0;
        this.deviceInfo = deviceInfo;
        this.carrier = carrier;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.deviceInfo = jceInputStream.readString(0, true);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // deviceInfo is written with no null check, unlike the optional strings in the other
        // structs here, so callers keep it non-null before writeTo.
        jceOutputStream.write(this.deviceInfo, 0);
        jceOutputStream.write(this.carrier, 1);
    }
}
