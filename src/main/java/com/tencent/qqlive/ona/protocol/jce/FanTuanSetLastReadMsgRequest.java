/*
 * Serializes the id of the last read message as tag 0; unlike most requests here the tag is
 * required, so readFrom fails without it and writeTo writes it with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSetLastReadMsgRequest extends JceStruct {
    public String lastMsgId = "";

    public FanTuanSetLastReadMsgRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.lastMsgId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lastMsgId, 0);
    }

    public FanTuanSetLastReadMsgRequest(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }
}
