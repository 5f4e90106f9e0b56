/*
 * Describes one animation as three required tagged fields (a string at 0, an int at 1, a string at
 * 2); readFrom fails on a payload lacking any of them and writeTo always emits all three.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftAnimation extends JceStruct {
    public String animId;
    public String animUrl;
    public int animDuration;

    public GiftAnimation() {
        this.animUrl = "";
        this.animDuration = 0;
        this.animId = "";
    }

    public GiftAnimation(String animUrl, int animDuration, String animId) {
        this.animUrl = "";
        this.animDuration = 0;
        this.animId = "";
        this.animUrl = animUrl;
        this.animDuration = animDuration;
        this.animId = animId;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Reading goes by tag, not by declaration order: tag 0 is animUrl even though animId is
        // declared first.
        this.animUrl = jceInputStream.readString(0, true);
        this.animDuration = jceInputStream.read(this.animDuration, 1, true);
        this.animId = jceInputStream.readString(2, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.animUrl, 0);
        jceOutputStream.write(this.animDuration, 1);
        jceOutputStream.write(this.animId, 2);
    }
}
