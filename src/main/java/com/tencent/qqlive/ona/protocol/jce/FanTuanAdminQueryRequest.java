/*
 * Request carrying only a fanTuanId string under JCE tag 0, required on read and written
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminQueryRequest extends JceStruct {

    public String fanTuanId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a message without tag 0 fails to decode.
        this.fanTuanId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check, so fanTuanId is expected non-null when encoding.
        jceOutputStream.write(this.fanTuanId, 0);
    }

    public FanTuanAdminQueryRequest() {
    }

    public FanTuanAdminQueryRequest(String fanTuanId) {
        this.fanTuanId = fanTuanId;
    }
}
