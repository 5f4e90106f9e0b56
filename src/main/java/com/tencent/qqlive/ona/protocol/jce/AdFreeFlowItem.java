/*
 * Holds two int type codes and a String and moves them to and from JCE bytes under tags 0, 1 and
 * 2. The two ints are always written; the String only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: flowSubType 0, flowType 1, userMob 2. Every tag is optional on read; null objects are not written.
 */
public final class AdFreeFlowItem extends JceStruct implements Cloneable {
    public int flowSubType = 0;
    public int flowType = 0;
    public String userMob = "";

    public AdFreeFlowItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // For example, bytes holding only tag 1 with value 3 leave flowSubType 0 and set flowType
        // 3 on a new object.
        this.flowSubType = jceInputStream.read(this.flowSubType, 0, false);
        this.flowType = jceInputStream.read(this.flowType, 1, false);
        this.userMob = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are written even when 0, so a decoder sees them in every encoding.
        jceOutputStream.write(this.flowSubType, 0);
        jceOutputStream.write(this.flowType, 1);
        if (this.userMob != null) {
            jceOutputStream.write(this.userMob, 2);
        }
    }
}
