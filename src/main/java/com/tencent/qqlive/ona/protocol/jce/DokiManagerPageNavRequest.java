/*
 * Wire request struct with a single optional dataKey string at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiManagerPageNavRequest extends JceStruct {
    public String dataKey = "";

    public DokiManagerPageNavRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional, so decoding does not fail when it is missing.
        this.dataKey = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null dataKey is not written. The encoded request is then empty, and a reader sees tag
        // 0 as absent.
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 0);
        }
    }

    public DokiManagerPageNavRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}
