/*
 * Describes a trigger as three required parts: a nested ChannelTriggerType (tag 0), a prefixId
 * string (tag 1) and an int index (tag 2). readFrom decodes the nested struct using the static
 * cache_channelTriggerType as its type template. writeTo writes all three parts with no null
 * checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelTrigger extends JceStruct {
    public static ChannelTriggerType cache_channelTriggerType;
    public ChannelTriggerType channelTriggerType;
    public int index;
    public String prefixId;

    static {
        cache_channelTriggerType = new ChannelTriggerType();
    }

    /**
     * channelTriggerType starts null and writeTo writes it without a check, so it must be assigned
     * before serializing an instance built this way.
     */
    public ChannelTrigger() {
        this.channelTriggerType = null;
        this.prefixId = "";
        this.index = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.channelTriggerType = (ChannelTriggerType) jceInputStream.read(cache_channelTriggerType, 0, true);
        this.prefixId = jceInputStream.readString(1, true);
        this.index = jceInputStream.read(this.index, 2, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.channelTriggerType, 0);
        jceOutputStream.write(this.prefixId, 1);
        jceOutputStream.write(this.index, 2);
    }

    public ChannelTrigger(ChannelTriggerType channelTriggerType, String prefixId, int index) {
        this.channelTriggerType = channelTriggerType;
        this.prefixId = prefixId;
        this.index = index;
    }
}
