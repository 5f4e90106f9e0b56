/*
 * Holds common light-interaction data and converts it to and from a tagged stream under tags 0 to
 * 5, read and written in the same ascending order. The data is title, desc and zipUrlStr strings,
 * int startTime and endTime, and a forbidVibrate flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: title 0, desc 1, zipUrlStr 2, startTime 3, endTime 4, forbidVibrate 5. Every tag is optional on read; null objects are not written.
 */
public final class AdLightInteractionCommonInfo extends JceStruct implements Cloneable {
    public String title = "";
    public String desc = "";
    public String zipUrlStr = "";
    public int startTime = 0;
    public int endTime = 0;
    public boolean forbidVibrate = false;

    public AdLightInteractionCommonInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.desc = jceInputStream.readString(1, false);
        this.zipUrlStr = jceInputStream.readString(2, false);
        // startTime and endTime pass their current values as the fallback for a missing tag, and
        // the code sets no ordering rule between them.
        this.startTime = jceInputStream.read(this.startTime, 3, false);
        this.endTime = jceInputStream.read(this.endTime, 4, false);
        this.forbidVibrate = jceInputStream.read(this.forbidVibrate, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 1);
        }
        if (this.zipUrlStr != null) {
            jceOutputStream.write(this.zipUrlStr, 2);
        }
        // Tags 3, 4 and 5 are primitives and always written, so only the three String tags can be
        // missing from the output.
        jceOutputStream.write(this.startTime, 3);
        jceOutputStream.write(this.endTime, 4);
        jceOutputStream.write(this.forbidVibrate, 5);
    }
}
