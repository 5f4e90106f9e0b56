/*
 * Requests a page of timeline feeds as a JCE struct: a required data key at tag 0 plus optional
 * page and refresh contexts at tags 1 and 2, read and written in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiTimelineFeedsRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String refreshContext = "";

    public DokiTimelineFeedsRequest() {
    }

    public DokiTimelineFeedsRequest(String dataKey, String pageContext, String refreshContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.refreshContext = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written unconditionally to match its required read, so it must be non-null;
        // the two contexts are left out when null.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 2);
        }
    }
}
