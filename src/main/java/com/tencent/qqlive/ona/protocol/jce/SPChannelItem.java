/*
 * Pairs a channel id with a head flag, both required on decode under tags 0 and 1. writeTo emits
 * them without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SPChannelItem extends JceStruct {
    public String channelId = "";
    /**
     * Defaults to true for objects built with the no-argument constructor; decoding overwrites it
     * because tag 1 is required.
     */
    public boolean isHead = true;

    public SPChannelItem() {
    }

    public SPChannelItem(String channelId, boolean isHead) {
        this.channelId = channelId;
        this.isHead = isHead;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.channelId = inputStream.readString(0, true);
        this.isHead = inputStream.read(this.isHead, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.channelId, 0);
        outputStream.write(this.isHead, 1);
    }
}
