/*
 * Wraps a single int, showMask, under optional tag 0. writeTo always writes it, and readFrom keeps
 * the current value if the tag is missing, so a fresh instance round-trips as 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelRecommendConfig extends JceStruct {
    public int showMask;

    public void readFrom(JceInputStream jceInputStream) {
        this.showMask = jceInputStream.read(this.showMask, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.showMask, 0);
    }

    public ChannelRecommendConfig() {
        this.showMask = 0;
    }

    public ChannelRecommendConfig(int showMask) {
        this.showMask = showMask;
    }
}
