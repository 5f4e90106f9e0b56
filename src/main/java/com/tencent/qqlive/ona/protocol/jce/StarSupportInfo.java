/*
 * Carries a required data key and two long values, startTime and endTime, under tags 0 to 2. The
 * two longs are always written. When absent on read, they keep their current values, which are 0
 * for a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarSupportInfo extends JceStruct {
    public String dataKey = "";
    public long endTime = 0;
    public long startTime = 0;

    public StarSupportInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.startTime = jceInputStream.read(this.startTime, 1, false);
        this.endTime = jceInputStream.read(this.endTime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required tag, so dataKey must be non-null here.
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
    }

    public StarSupportInfo(String dataKey, long startTime, long endTime) {
        this.dataKey = dataKey;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
