/*
 * JCE request with two required fields: an int scene id at tag 0 and a long last-show time at tag
 * 1. They are written in the same tag order they are read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopRequest extends JceStruct {
    public int iSenceId = 0;
    /**
     * Starts at 0 in a new request and is always sent.
     */
    public long lLastShowTime = 0;

    public ActPopRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iSenceId = jceInputStream.read(this.iSenceId, 0, true);
        this.lLastShowTime = jceInputStream.read(this.lLastShowTime, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iSenceId, 0);
        jceOutputStream.write(this.lLastShowTime, 1);
    }

    public ActPopRequest(int iSenceId, long lLastShowTime) {
        this.iSenceId = iSenceId;
        this.lLastShowTime = lLastShowTime;
    }
}
