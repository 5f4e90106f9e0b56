/*
 * Sends one int, type, at JCE tag 0. It is optional on read and keeps its current value when
 * absent, but writeTo always writes it because a primitive has no null state.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondInfoRequest extends JceStruct {
    public int type;

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }

    public DiamondInfoRequest() {
        this.type = 0;
    }

    public DiamondInfoRequest(int type) {
        this.type = 0;
        this.type = type;
    }
}
