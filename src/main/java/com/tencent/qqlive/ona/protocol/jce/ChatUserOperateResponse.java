/*
 * Carries only a required int errCode at tag 0, the same layout as ChatSessionOperateResponse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatUserOperateResponse extends JceStruct {
    public int errCode = 0;

    public ChatUserOperateResponse() {
    }

    public ChatUserOperateResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 fails decoding rather than leaving errCode at its default of 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
