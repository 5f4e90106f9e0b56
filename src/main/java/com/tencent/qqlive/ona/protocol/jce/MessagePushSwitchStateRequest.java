/*
 * Sends a single int switch state as required JCE tag 0. readFrom fails on input without that tag,
 * and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessagePushSwitchStateRequest extends JceStruct {
    public int switchState = 0;

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Because the tag is required, the current value passed in acts only as the type for the
        // read, never as a fallback.
        this.switchState = jceInputStream.read(this.switchState, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.switchState, 0);
    }

    public MessagePushSwitchStateRequest(int switchState) {
        this.switchState = switchState;
    }

    public MessagePushSwitchStateRequest() {
    }
}
