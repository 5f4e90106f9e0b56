/*
 * Carries the paging cursor for a star theme group list request as a JCE struct, written and read
 * under tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeGroupListRequest extends JceStruct {
    public String pageContext = "";

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails if the cursor is absent from the stream.
        this.pageContext = jceInputStream.readString(0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }

    public StarThemeGroupListRequest() {
    }

    public StarThemeGroupListRequest(String pageContext) {
        this.pageContext = pageContext;
    }
}
