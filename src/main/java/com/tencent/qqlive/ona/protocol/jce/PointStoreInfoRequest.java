package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps one integer, type, as JCE tag 0; readFrom treats it as optional and keeps the current
 * value when it is absent, while writeTo always emits it.
 */
public final class PointStoreInfoRequest extends JceStruct {
    public int type = 0;

    public PointStoreInfoRequest() {
    }

    public PointStoreInfoRequest(int type) {
        this.type = type;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }
}
