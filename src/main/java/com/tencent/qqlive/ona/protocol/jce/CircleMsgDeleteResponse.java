/*
 * Holds the reply to a delete request: a required errCode under tag 0 and an optional seq under
 * tag 1, decoded by readFrom and encoded by writeTo with the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgDeleteResponse extends JceStruct {
    public int errCode;
    public String seq;

    public CircleMsgDeleteResponse() {
        this.errCode = 0;
        this.seq = "";
    }

    public CircleMsgDeleteResponse(int errCode, String seq) {
        this.errCode = 0;
        this.seq = "";
        this.errCode = errCode;
        this.seq = seq;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.seq = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null seq omits tag 1 entirely rather than writing an empty string.
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 1);
        }
    }
}
