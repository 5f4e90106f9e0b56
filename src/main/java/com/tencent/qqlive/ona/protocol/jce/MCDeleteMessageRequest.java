/*
 * Asks to delete one message, identified by its id at tag 0 and its source code at tag 1, as a JCE
 * struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCDeleteMessageRequest extends JceStruct {
    public String msgId = "";
    public int msgSource = 0;

    public MCDeleteMessageRequest() {
    }

    public MCDeleteMessageRequest(String msgId, int msgSource) {
        this.msgId = msgId;
        this.msgSource = msgSource;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are required, so decoding a stream that lacks either one throws instead of
        // falling back to the defaults.
        this.msgId = jceInputStream.readString(0, true);
        this.msgSource = jceInputStream.read(this.msgSource, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.msgSource, 1);
    }
}
