package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: . Every tag is optional on read; null objects are not written.
 */
public final class CircleLongVideo extends JceStruct implements Cloneable {

    public CircleLongVideo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
    }
}
