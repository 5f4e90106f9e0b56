/*
 * Holds a span as an int startTime and an int duration, read and written as JCE tags 0 and 1. Both
 * ints are always written, and readFrom keeps a field's current value when its tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdSegment extends JceStruct {

    public int startTime = 0;

    public int duration = 0;

    public AdSegment() {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.startTime = jceInputStream.read(this.startTime, 0, false);
        this.duration = jceInputStream.read(this.duration, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startTime, 0);
        jceOutputStream.write(this.duration, 1);
    }

    public AdSegment(int startTime, int duration) {
        this.startTime = startTime;
        this.duration = duration;
    }
}
