/*
 * Wraps a single required data key as tag 0 of a JCE struct; readFrom rejects a stream without
 * that tag, and writeTo writes the key without a null check, so it must be non-null before
 * encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiRecommendedDataRequest extends JceStruct {
    public String dataKey = "";

    public DokiRecommendedDataRequest() {
    }

    public DokiRecommendedDataRequest(String dataKey) {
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
