/*
 * Carries only the integer errCode of a batch feedback call, read from required tag 0 and always
 * written to tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackActionBatchResponse extends JceStruct {
    public int errCode;

    public FeedbackActionBatchResponse() {
        this.errCode = 0;
    }

    public FeedbackActionBatchResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, and the current errCode is passed as the fallback value the stream
        // API takes.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
