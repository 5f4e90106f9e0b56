/*
 * Pairs an event message string with an integer encryption type, sent as optional JCE tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveEventMsgInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Marked nullable because a null message is accepted; writeTo drops tag 0 in that case.
     */
    @Nullable
    public String eventMsg = "";
    public int encryptType = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.eventMsg = jceInputStream.readString(0, false);
        // If tag 1 is absent the current encryptType is returned, which is 0 on a fresh object.
        this.encryptType = jceInputStream.read(this.encryptType, 1, false);
    }

    public LiveEventMsgInfo() {
    }

    public LiveEventMsgInfo(String eventMsg, int encryptType) {
        this.eventMsg = eventMsg;
        this.encryptType = encryptType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String eventMsg = this.eventMsg;
        if (eventMsg != null) {
            jceOutputStream.write(eventMsg, 0);
        }
        // encryptType is always written, even when it is 0.
        jceOutputStream.write(this.encryptType, 1);
    }
}
