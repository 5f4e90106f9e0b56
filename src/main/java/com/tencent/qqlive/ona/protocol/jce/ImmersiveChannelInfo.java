/*
 * Wraps a single integer, loopback, encoded as optional JCE tag 0; reading an absent tag keeps its
 * current value, and writing always includes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersiveChannelInfo extends JceStruct {
    public int loopback = 0;

    public ImmersiveChannelInfo() {
    }

    public ImmersiveChannelInfo(int loopback) {
        this.loopback = loopback;
    }

    @Override
    public void readFrom(JceInputStream input) {
        this.loopback = input.read(this.loopback, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.loopback, 0);
    }
}
