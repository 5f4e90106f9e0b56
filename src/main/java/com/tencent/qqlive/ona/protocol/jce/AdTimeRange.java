/*
 * Holds a begin and an end timestamp as optional JCE tags 0 and 1, and both longs are always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 开始和结束时间
 */
public final class AdTimeRange extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * 开始时间戳
     */
    public long timeBegin = 0;
    /**
     * 结束时间戳
     */
    public long timeEnd = 0;

    public AdTimeRange() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag leaves the field at its current value. For example, decoding a stream with
        // only tag 0 into a fresh instance leaves timeEnd at 0.
        timeBegin = jceInputStream.read(timeBegin, 0, false);
        timeEnd = jceInputStream.read(timeEnd, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(timeBegin, 0);
        jceOutputStream.write(timeEnd, 1);
    }

    public AdTimeRange(long timeBegin, long timeEnd) {
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
    }
}
