/*
 * Holds two picture URLs, a click URL, a text and a replace flag, and moves them to and from JCE
 * bytes under tags 0 to 4. The flag is always written; the four Strings only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: bigPicUrl 0, clickUrl 1, shouldReplace 2, smallPicUrl 3, text 4. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideReplaceOutsideInfo extends JceStruct implements Cloneable {
    public String bigPicUrl = "";
    public String clickUrl = "";
    public boolean shouldReplace = false;
    public String smallPicUrl = "";
    public String text = "";

    public AdInsideReplaceOutsideInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bigPicUrl = jceInputStream.readString(0, false);
        this.clickUrl = jceInputStream.readString(1, false);
        // The current value is the fallback, so a new object read from bytes without tag 2 keeps
        // shouldReplace false.
        this.shouldReplace = jceInputStream.read(this.shouldReplace, 2, false);
        this.smallPicUrl = jceInputStream.readString(3, false);
        this.text = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bigPicUrl != null) {
            jceOutputStream.write(this.bigPicUrl, 0);
        }
        if (this.clickUrl != null) {
            jceOutputStream.write(this.clickUrl, 1);
        }
        // Tag 2 is written whether true or false, so it sits between tags 1 and 3 in every
        // encoding.
        jceOutputStream.write(this.shouldReplace, 2);
        if (this.smallPicUrl != null) {
            jceOutputStream.write(this.smallPicUrl, 3);
        }
        if (this.text != null) {
            jceOutputStream.write(this.text, 4);
        }
    }
}
