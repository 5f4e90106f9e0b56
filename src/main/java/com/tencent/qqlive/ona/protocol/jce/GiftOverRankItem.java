/*
 * Carries three strings and two ints as a JCE struct; tags 0 to 3 are required on read, and all
 * five tags are always written in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftOverRankItem extends JceStruct {
    public int keyType;
    public String overTips;
    public String pid;
    public int tipsColor;
    public String hostTips;

    public GiftOverRankItem() {
        this.hostTips = "";
        this.pid = "";
        this.overTips = "";
        this.keyType = 0;
        this.tipsColor = 0;
    }

    public GiftOverRankItem(String hostTips, String pid, String overTips, int keyType, int tipsColor) {
        this.hostTips = "";
        this.pid = "";
        this.overTips = "";
        this.keyType = 0;
        this.tipsColor = 0;
        this.hostTips = hostTips;
        this.pid = pid;
        this.overTips = overTips;
        this.keyType = keyType;
        this.tipsColor = tipsColor;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.hostTips = jceInputStream.readString(0, true);
        this.pid = jceInputStream.readString(1, true);
        this.overTips = jceInputStream.readString(2, true);
        this.keyType = jceInputStream.read(this.keyType, 3, true);
        // tipsColor is the only optional field: an absent tag 4 keeps the value already in the
        // field, 0 after the no-arg constructor, while any missing tag among 0 to 3 makes the read
        // fail.
        this.tipsColor = jceInputStream.read(this.tipsColor, 4, false);
    }

    /**
     * Writes every field unconditionally in ascending tag order, matching the order readFrom
     * expects.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.hostTips, 0);
        jceOutputStream.write(this.pid, 1);
        jceOutputStream.write(this.overTips, 2);
        jceOutputStream.write(this.keyType, 3);
        jceOutputStream.write(this.tipsColor, 4);
    }
}
