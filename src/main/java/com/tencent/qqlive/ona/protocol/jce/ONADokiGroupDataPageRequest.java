/*
 * Asks for one page of grouped data, with a required data key under tag 0 and an optional page
 * context under tag 1, encoded and decoded as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiGroupDataPageRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public ONADokiGroupDataPageRequest() {
    }

    public ONADokiGroupDataPageRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is missing, and writeTo writes dataKey without a guard, so it
        // must be non-null.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}
