/*
 * Holds the reply to a report request: errCode, required under tag 0, and seq, optional under tag
 * 1, with the same tags used by readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgReportResponse extends JceStruct {
    public int errCode;
    public String seq;

    public CircleMsgReportResponse() {
        this.errCode = 0;
        this.seq = "";
    }

    public CircleMsgReportResponse(int errCode, String seq) {
        this.errCode = 0;
        this.seq = "";
        this.errCode = errCode;
        this.seq = seq;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The passed value picks the int overload; because tag 0 is marked required, it is not
        // expected to be absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.seq = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 1);
        }
    }
}
