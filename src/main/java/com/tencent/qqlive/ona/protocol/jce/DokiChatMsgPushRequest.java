/*
 * Request struct whose only field, dokiId, is required under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiChatMsgPushRequest extends JceStruct {
    public String dokiId;

    public DokiChatMsgPushRequest() {
        this.dokiId = "";
    }

    public DokiChatMsgPushRequest(final String dokiId) {
        this.dokiId = dokiId;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // A required read, matched by the unguarded write below, so a stream lacking tag 0 is
        // rejected.
        this.dokiId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dokiId, 0);
    }
}
