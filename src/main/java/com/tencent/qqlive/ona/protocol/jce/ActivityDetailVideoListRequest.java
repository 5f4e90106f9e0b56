/*
 * Carries a paging request as a JCE struct: a data key at tag 0 and an optional page context at
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActivityDetailVideoListRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public ActivityDetailVideoListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a stream without it fails to decode instead of keeping the
        // empty default.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public ActivityDetailVideoListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}
