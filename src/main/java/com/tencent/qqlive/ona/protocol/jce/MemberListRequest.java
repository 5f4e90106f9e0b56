/*
 * Asks for a page of members by data key and page context, both optional JCE strings under tags 0
 * and 1. writeTo omits either field when it is null, so a request may carry neither.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MemberListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // dataKey is tag 0 and pageContext is tag 1, matching writeTo; changing the tag on only
        // one side would swap the two fields.
        this.dataKey = jceInputStream.readString(0, false);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public MemberListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public MemberListRequest() {
    }
}
