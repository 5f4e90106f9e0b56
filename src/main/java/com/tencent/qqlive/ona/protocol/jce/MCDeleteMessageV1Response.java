/*
 * Delete result with a required error code at tag 0 and an optional message at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCDeleteMessageV1Response extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";

    public MCDeleteMessageV1Response() {
    }

    public MCDeleteMessageV1Response(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is optional, so a response that carries only a code still decodes.
        this.errMsg = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String errMsg = this.errMsg;
        // A null message is left out of the stream rather than written, so tag 1 may be absent
        // from encoded output.
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
    }
}
