/*
 * Request with a required feedId string at tag 0 and an optional int type at tag 1; writeTo always
 * emits both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminTopRequest extends JceStruct {

    public String feedId = "";
    public int type = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 fails decoding.
        this.feedId = jceInputStream.readString(0, true);
        // When tag 1 is absent, type keeps its current value, 0 for a new instance.
        this.type = jceInputStream.read(this.type, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check on feedId, consistent with its required read.
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.type, 1);
    }

    public FanTuanAdminTopRequest() {
    }

    public FanTuanAdminTopRequest(String feedId, int type) {
        this.feedId = feedId;
        this.type = type;
    }
}
