/*
 * Wraps a single session id, sent as required JCE tag 0 when joining a session.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JoinInSessionRequest extends JceStruct {
    public String sessionId;

    public JoinInSessionRequest() {
        this.sessionId = "";
    }

    public JoinInSessionRequest(final String sessionId) {
        this.sessionId = "";
        this.sessionId = sessionId;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Required read: input without tag 0 makes decoding fail instead of keeping the default.
        this.sessionId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Written with no null check, so sessionId must be non-null before serialization.
        jceOutputStream.write(this.sessionId, 0);
    }
}
