/*
 * Encodes a request made of a session id, a session type, a message id and a reqType int as JCE
 * tags 0–3, with the same tags used by readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteChatSessionRequest extends JceStruct {
    public String sessionId = "";
    public int sessionType = 0;
    public String msgId = "";
    public int reqType = 0;

    public DeleteChatSessionRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        this.sessionType = jceInputStream.read(this.sessionType, 1, true);
        this.msgId = jceInputStream.readString(2, true);
        // reqType is optional on read, so its current value (0 on a new object) is kept when tag 3
        // is missing.
        this.reqType = jceInputStream.read(this.reqType, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Every field is written without a null check, so sessionId and msgId must be non-null.
        // Tag 3 is always emitted even though readFrom does not require it.
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
        jceOutputStream.write(this.msgId, 2);
        jceOutputStream.write(this.reqType, 3);
    }

    public DeleteChatSessionRequest(String sessionId, int sessionType, String msgId, int reqType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgId = msgId;
        this.reqType = reqType;
    }
}
