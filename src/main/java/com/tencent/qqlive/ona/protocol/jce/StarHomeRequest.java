/*
 * Wraps one string, actorId, as a JCE request. Tag 0 is required on read and is written with no
 * null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarHomeRequest extends JceStruct {
    public String actorId = "";

    public StarHomeRequest() {
    }

    public StarHomeRequest(String actorId) {
        this.actorId = actorId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actorId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actorId, 0);
    }
}
