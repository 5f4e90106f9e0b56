/*
 * Carries a single int result code as required JCE tag 0, which is the only tag that readFrom and
 * writeTo handle.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteChatSessionResponse extends JceStruct {
    public int errCode = 0;

    public DeleteChatSessionResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // This is a required read, so a stream lacking tag 0 is rejected instead of leaving
        // errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public DeleteChatSessionResponse(int errCode) {
        this.errCode = errCode;
    }
}
