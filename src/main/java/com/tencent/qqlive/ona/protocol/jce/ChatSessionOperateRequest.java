/*
 * Requests an operation on a session: a required ChatSessionInfo at tag 0 plus required
 * operateType and optValue at tags 1 and 2, the same pair ChatOperateItem carries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionOperateRequest extends JceStruct {
    public static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public int operateType = 0;
    public int optValue = 0;
    public ChatSessionInfo sessionInfo = null;

    public ChatSessionOperateRequest() {
    }

    public ChatSessionOperateRequest(ChatSessionInfo sessionInfo, int operateType, int optValue) {
        this.sessionInfo = sessionInfo;
        this.operateType = operateType;
        this.optValue = optValue;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoded through the shared cache_sessionInfo template; since ChatSessionInfo itself
        // requires its tags 0 and 1, a nested struct lacking them also fails to decode.
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.operateType = jceInputStream.read(this.operateType, 1, true);
        this.optValue = jceInputStream.read(this.optValue, 2, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guard, because all three fields are required; sessionInfo must be set before
        // writeTo.
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.operateType, 1);
        jceOutputStream.write(this.optValue, 2);
    }
}
