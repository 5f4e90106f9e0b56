/*
 * Request carrying only a feedId string under JCE tag 0, which readFrom requires and writeTo
 * always emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminSinkRequest extends JceStruct {

    public String feedId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a message missing tag 0 fails to decode.
        this.feedId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check, so feedId is expected non-null before encoding.
        jceOutputStream.write(this.feedId, 0);
    }

    public FanTuanAdminSinkRequest() {
    }

    public FanTuanAdminSinkRequest(String feedId) {
        this.feedId = feedId;
    }
}
