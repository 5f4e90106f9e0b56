/*
 * Encodes and decodes a button show time, a button text and a play duration under JCE tags 0 to 2,
 * reading and writing them in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: fullVideoButtonShowTime 0, fullVideoButtonText 1, playDuration 2. Every tag is optional on read; null objects are not written.
 */
public final class AdLongVideoInfo extends JceStruct implements Cloneable {
    public int fullVideoButtonShowTime = 0;
    public String fullVideoButtonText = "";
    public int playDuration = 0;

    public AdLongVideoInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both ints fall back to their current values when absent, so a fresh instance decodes a
        // missing fullVideoButtonShowTime or playDuration as 0.
        this.fullVideoButtonShowTime = jceInputStream.read(this.fullVideoButtonShowTime, 0, false);
        this.fullVideoButtonText = jceInputStream.readString(1, false);
        this.playDuration = jceInputStream.read(this.playDuration, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fullVideoButtonShowTime, 0);
        if (this.fullVideoButtonText != null) {
            jceOutputStream.write(this.fullVideoButtonText, 1);
        }
        jceOutputStream.write(this.playDuration, 2);
    }
}
