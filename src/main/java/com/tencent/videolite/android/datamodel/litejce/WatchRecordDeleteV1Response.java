/*
 * Reply to a watch record delete: a long dataVersion at tag 0 and an int errCode at tag 1. Both
 * are primitives, so writeTo always emits both tags.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: dataVersion 0, errCode 1. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordDeleteV1Response extends JceStruct implements Cloneable {
    public long dataVersion = 0;
    public int errCode = 0;

    public WatchRecordDeleteV1Response() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Missing tags leave the current values, so an empty stream read into a fresh response
        // gives dataVersion 0 and errCode 0.
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
        this.errCode = jceInputStream.read(this.errCode, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
        jceOutputStream.write(this.errCode, 1);
    }
}
