/*
 * Request naming a targetId and an int type, encoded as JCE fields 0 and 1, both of which readFrom
 * requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminDeleteFeedRequest extends JceStruct {

    public String targetId = "";
    public int type = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read as required, so a message lacking either one fails to decode instead
        // of falling back to defaults.
        this.targetId = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to match the required reads, so targetId is expected to be
        // non-null here.
        jceOutputStream.write(this.targetId, 0);
        jceOutputStream.write(this.type, 1);
    }

    public FanTuanAdminDeleteFeedRequest() {
    }

    public FanTuanAdminDeleteFeedRequest(String targetId, int type) {
        this.targetId = targetId;
        this.type = type;
    }
}
