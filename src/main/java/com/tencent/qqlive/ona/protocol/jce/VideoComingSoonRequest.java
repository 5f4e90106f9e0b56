/*
 * Carries one optional dataKey string at JCE tag 0. When dataKey is null, writeTo emits nothing,
 * and readFrom sets the field to whatever readString returns instead of keeping the constructor's
 * default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoComingSoonRequest extends JceStruct {
    public String dataKey;

    public VideoComingSoonRequest() {
        this.dataKey = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }

    }

    public VideoComingSoonRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }
}
