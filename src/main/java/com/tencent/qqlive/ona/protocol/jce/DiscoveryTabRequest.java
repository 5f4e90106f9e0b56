/*
 * Single-field request struct: flag travels under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiscoveryTabRequest extends JceStruct {
    public int flag;

    public DiscoveryTabRequest() {
        this.flag = 0;
    }

    public DiscoveryTabRequest(final int flag) {
        this.flag = flag;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Optional on read, so a stream without tag 0 keeps the current flag (0 on a fresh
        // instance), yet writeTo always emits it.
        this.flag = jceInputStream.read(this.flag, 0, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }
}
