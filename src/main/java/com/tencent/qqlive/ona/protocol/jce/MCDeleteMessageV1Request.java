/*
 * Second delete-request form, which names the message by id at tag 0 and by a type code at tag 1
 * in place of a source code.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCDeleteMessageV1Request extends JceStruct {
    public String msgId = "";
    public int msgType = 0;

    public MCDeleteMessageV1Request() {
    }

    public MCDeleteMessageV1Request(String msgId, int msgType) {
        this.msgId = msgId;
        this.msgType = msgType;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are required, and a missing one makes decoding throw.
        this.msgId = jceInputStream.readString(0, true);
        this.msgType = jceInputStream.read(this.msgType, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are written with no null check, matching their required status on read.
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.msgType, 1);
    }
}
