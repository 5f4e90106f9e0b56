/*
 * Encodes three integers, an exposure count, a request index and a request interval, under JCE
 * tags 0 to 2, and decodes them in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adExpCount 0, requestIndex 1, requestInterval 2. Every tag is optional on read; null objects are not written.
 */
public final class AdPasterSceneDesc extends JceStruct implements Cloneable {
    public int adExpCount = 0;
    public int requestIndex = 0;
    public int requestInterval = 0;

    public AdPasterSceneDesc() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as the fallback, so missing tags leave 0 on a new
        // instance; writeTo needs no null checks because all three fields are primitives.
        this.adExpCount = jceInputStream.read(this.adExpCount, 0, false);
        this.requestIndex = jceInputStream.read(this.requestIndex, 1, false);
        this.requestInterval = jceInputStream.read(this.requestInterval, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adExpCount, 0);
        jceOutputStream.write(this.requestIndex, 1);
        jceOutputStream.write(this.requestInterval, 2);
    }
}
