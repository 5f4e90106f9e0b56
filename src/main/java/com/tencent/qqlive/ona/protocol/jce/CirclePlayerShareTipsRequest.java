/*
 * Wraps a single required dataKey string under tag 0; readFrom and writeTo both use that tag, and
 * writeTo has no null check on it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePlayerShareTipsRequest extends JceStruct {
    public String dataKey;

    public CirclePlayerShareTipsRequest() {
        this.dataKey = "";
    }

    /**
     * Stores the argument as given, so a null dataKey reaches writeTo unchecked.
     */
    public CirclePlayerShareTipsRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }
}
