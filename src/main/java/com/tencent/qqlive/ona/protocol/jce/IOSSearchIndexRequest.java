/*
 * Requests search-index data under a required string key at tag 0 and an optional long timestamp
 * at tag 1. Both are written unconditionally, so dataKey must be non-null before writeTo is
 * called.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IOSSearchIndexRequest extends JceStruct {
    public String dataKey = "";
    public long updateTime = 0;

    public IOSSearchIndexRequest() {
    }

    public IOSSearchIndexRequest(String dataKey, long updateTime) {
        this.dataKey = dataKey;
        this.updateTime = updateTime;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // An absent tag 1 leaves updateTime at its current value, which is 0 for a new instance.
        this.updateTime = jceInputStream.read(this.updateTime, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.updateTime, 1);
    }
}
