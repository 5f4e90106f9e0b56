/*
 * Pairs a triggerName string (tag 0) with an int index (tag 1). Both are required on read and
 * written unconditionally. ChannelTrigger decodes this type at its tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelTriggerType extends JceStruct {
    public int index;
    public String triggerName;

    public void readFrom(JceInputStream jceInputStream) {
        this.triggerName = jceInputStream.readString(0, true);
        this.index = jceInputStream.read(this.index, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here, so triggerName must be non-null before writing. Both
        // constructors set it, to an empty string or to the argument.
        jceOutputStream.write(this.triggerName, 0);
        jceOutputStream.write(this.index, 1);
    }

    public ChannelTriggerType() {
        this.triggerName = "";
        this.index = 0;
    }

    public ChannelTriggerType(String triggerName, int index) {
        this.triggerName = triggerName;
        this.index = index;
    }
}
