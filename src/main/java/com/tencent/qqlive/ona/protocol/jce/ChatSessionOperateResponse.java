/*
 * Carries only a required int errCode at tag 0; ChatUserOperateResponse has the identical layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionOperateResponse extends JceStruct {
    public int errCode = 0;

    public ChatSessionOperateResponse() {
    }

    public ChatSessionOperateResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required, so a stream without tag 0 fails to decode instead of leaving errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
