/*
 * Carries one int error code as required JCE tag 0, which is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessagePushSwitchStateResponse extends JceStruct {
    public int errCode = 0;

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A response missing tag 0 makes decoding fail rather than leaving errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public MessagePushSwitchStateResponse(int errCode) {
        this.errCode = errCode;
    }

    public MessagePushSwitchStateResponse() {
    }
}
