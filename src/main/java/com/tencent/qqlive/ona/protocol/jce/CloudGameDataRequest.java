/*
 * Wraps a single optional dataKey string at JCE tag 0. readFrom reads the tag if it is present,
 * and writeTo writes it only when the key is non-null, so a null key writes no tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CloudGameDataRequest extends JceStruct {
    public String dataKey = "";

    public CloudGameDataRequest() {
    }

    public CloudGameDataRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
    }
}
