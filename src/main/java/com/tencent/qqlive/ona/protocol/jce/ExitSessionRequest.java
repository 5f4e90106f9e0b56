/*
 * Sends one sessionId string as required tag 0 through readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExitSessionRequest extends JceStruct {
    public String sessionId = "";

    public ExitSessionRequest() {
    }

    public ExitSessionRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check because tag 0 is required, so sessionId must be set before
        // writing.
        jceOutputStream.write(this.sessionId, 0);
    }
}
