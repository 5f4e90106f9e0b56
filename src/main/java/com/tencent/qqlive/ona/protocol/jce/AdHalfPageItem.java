/*
 * Holds three int timing and display values and moves them to and from JCE bytes under tags 0, 1
 * and 2. All three are primitives, so writeTo always emits all three tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: delayCloseTime 0, delayShowTime 1, displayType 2. Every tag is optional on read; null objects are not written.
 */
public final class AdHalfPageItem extends JceStruct implements Cloneable {
    public int delayCloseTime = 0;
    public int delayShowTime = 0;
    public int displayType = 0;

    public AdHalfPageItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as the fallback; on a new object a missing tag leaves
        // 0, so bytes with only tag 1 equal 5 give 0, 5, 0.
        this.delayCloseTime = jceInputStream.read(this.delayCloseTime, 0, false);
        this.delayShowTime = jceInputStream.read(this.delayShowTime, 1, false);
        this.displayType = jceInputStream.read(this.displayType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null checks are needed here, so every encoding holds tags 0, 1 and 2.
        jceOutputStream.write(this.delayCloseTime, 0);
        jceOutputStream.write(this.delayShowTime, 1);
        jceOutputStream.write(this.displayType, 2);
    }
}
