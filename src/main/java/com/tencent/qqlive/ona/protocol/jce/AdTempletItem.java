package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: data 0, index 1, viewType 2. Every tag is optional on read; null objects are not written.
 */
public final class AdTempletItem extends JceStruct implements Cloneable {
    public static byte[] cache_data = new byte[1];
    public byte[] data = null;
    public int index = 0;
    public int viewType = 0;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_data[0] = 0;
    }

    public AdTempletItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.data = jceInputStream.read(cache_data, 0, false);
        this.index = jceInputStream.read(this.index, 1, false);
        this.viewType = jceInputStream.read(this.viewType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.data != null) {
            jceOutputStream.write(this.data, 0);
        }
        jceOutputStream.write(this.index, 1);
        jceOutputStream.write(this.viewType, 2);
    }
}
