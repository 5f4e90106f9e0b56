/*
 * Holds the reply to a like request: a required errCode under tag 0 and an optional seq under tag
 * 1, with readFrom and writeTo using matching tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgLikeResponse extends JceStruct {
    public int errCode;
    public String seq;

    public CircleMsgLikeResponse() {
        this.errCode = 0;
        this.seq = "";
    }

    public CircleMsgLikeResponse(int errCode, String seq) {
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
        // A null seq, which the two-argument constructor can store, omits tag 1 from the output.
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 1);
        }
    }
}
