/*
 * Carries a request whose whole payload is one JSON text string at JCE tag 0; this class moves the
 * text without parsing it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipJsonBusinessRequest extends JceStruct {
    public String requestJson = "";

    public VipJsonBusinessRequest() {
    }

    public VipJsonBusinessRequest(String requestJson) {
        this.requestJson = requestJson;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required on read, so a stream without tag 0 throws instead of yielding null.
        this.requestJson = jceInputStream.readString(0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, so requestJson should hold a string before writeTo is
        // called.
        jceOutputStream.write(this.requestJson, 0);
    }
}
