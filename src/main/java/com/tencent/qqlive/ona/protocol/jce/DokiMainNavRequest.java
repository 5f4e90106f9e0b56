/*
 * Wire request struct with an int type at tag 0 and a dataKey string at tag 1. Both are optional
 * when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiMainNavRequest extends JceStruct {
    public int type = 0;
    public String dataKey = "";

    public DokiMainNavRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, type keeps its current value, 0 by default. dataKey is written only
        // when it is not null, so a null key reaches the reader as a missing tag 1.
        this.type = jceInputStream.read(this.type, 0, false);
        this.dataKey = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 1);
        }
    }

    public DokiMainNavRequest(int type, String dataKey) {
        this.type = type;
        this.dataKey = dataKey;
    }
}
