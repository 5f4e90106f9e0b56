/*
 * Holds the single error code returned for a delete request, encoded as required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCDeleteMessageResponse extends JceStruct {
    public int errCode = 0;

    public MCDeleteMessageResponse() {
    }

    public MCDeleteMessageResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 makes this read throw rather than leave errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
