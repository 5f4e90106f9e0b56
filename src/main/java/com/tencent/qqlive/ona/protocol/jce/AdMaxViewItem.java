/*
 * Serializes a show time, a show type and a tip text to and from JCE tags 0 to 2, with readFrom
 * and writeTo mirroring each other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: showTime 0, showType 1, adTips 2. Every tag is optional on read; null objects are not written.
 */
public final class AdMaxViewItem extends JceStruct implements Cloneable {
    public int showTime = 0;
    public int showType = 0;
    public String adTips = "";

    public AdMaxViewItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.showTime = jceInputStream.read(this.showTime, 0, false);
        this.showType = jceInputStream.read(this.showType, 1, false);
        this.adTips = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // showTime and showType go out even at 0, while a null adTips is left out, so the other
        // side sees tag 2 as absent.
        jceOutputStream.write(this.showTime, 0);
        jceOutputStream.write(this.showType, 1);
        if (this.adTips != null) {
            jceOutputStream.write(this.adTips, 2);
        }
    }
}
