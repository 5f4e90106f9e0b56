/*
 * Request carrying a fanTuanId, a userId and an int time as JCE tags 0, 1 and 2. The two ids are
 * required on read and time is optional, while writeTo emits all three.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminForbiddenRequest extends JceStruct {

    public String fanTuanId = "";
    public String userId = "";
    public int time = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so a message missing either id fails to decode.
        this.fanTuanId = jceInputStream.readString(0, true);
        this.userId = jceInputStream.readString(1, true);
        // time is optional; when tag 2 is absent the current value, 0 for a new instance, is kept.
        this.time = jceInputStream.read(this.time, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without null checks, matching the required reads, so both ids are expected
        // non-null.
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.userId, 1);
        jceOutputStream.write(this.time, 2);
    }

    public FanTuanAdminForbiddenRequest() {
    }

    public FanTuanAdminForbiddenRequest(String fanTuanId, String userId, int time) {
        this.fanTuanId = fanTuanId;
        this.userId = userId;
        this.time = time;
    }
}
