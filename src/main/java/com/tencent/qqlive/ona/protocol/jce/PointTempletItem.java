package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Pairs an integer point type with an optional byte-array payload, encoded as JCE tags 0 and 1.
 */
public final class PointTempletItem extends JceStruct {
    public static int cache_pointType;
    /**
     * One-byte array passed to read for tag 1 so the stream decodes that tag as a byte array.
     */
    public static byte[] cache_data;
    public int pointType = 0;    // 0
    public byte[] data = null;    // 1 //上报的json字段，注意唯一键（某一类业务点位，设定唯一上报键，用于上报日志的索引）

    public PointTempletItem() {
    }

    public PointTempletItem(int pointType, byte[] data) {
        this.pointType = pointType;

        this.data = data;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required; data takes the stream's byte-array result for tag 1.
        this.pointType = jceInputStream.read(this.pointType, 0, true);

        this.data = jceInputStream.read(cache_data, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pointType, 0);
        // A null payload is left out, so the output then carries only tag 0.
        if (null != this.data) {
            jceOutputStream.write(this.data, 1);
        }
    }

    static {
        // Fills the byte-array template during class initialization, before any readFrom can use
        // it.
        byte[] bArr = new byte[1];
        cache_data = bArr;
        bArr[0] = 0;
    }
}
