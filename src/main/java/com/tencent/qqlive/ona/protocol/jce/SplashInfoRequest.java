/*
 * Carries one key string under JCE tag 0; it is read as optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashInfoRequest extends JceStruct {
    public String dataKey;

    public SplashInfoRequest() {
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

    /**
     * The argument is stored as given, so dataKey can be null here, unlike the empty string set by
     * the no-argument constructor.
     */
    public SplashInfoRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}
