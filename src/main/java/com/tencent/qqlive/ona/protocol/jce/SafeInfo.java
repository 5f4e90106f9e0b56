package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: SafeKey 0, SafeResult 1, type 2. Every tag is optional on read; null objects are not written.
 */
public final class SafeInfo extends JceStruct implements Cloneable {
    public static byte[] cache_SafeResult = new byte[1];
    public String SafeKey = "";
    public byte[] SafeResult = null;
    public int type = 0;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_SafeResult[0] = 0;
    }

    public SafeInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.SafeKey = jceInputStream.readString(0, false);
        this.SafeResult = jceInputStream.read(cache_SafeResult, 1, false);
        this.type = jceInputStream.read(this.type, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.SafeKey != null) {
            jceOutputStream.write(this.SafeKey, 0);
        }
        if (this.SafeResult != null) {
            jceOutputStream.write(this.SafeResult, 1);
        }
        jceOutputStream.write(this.type, 2);
    }
}
