/*
 * Requests a message page in the V1 form, with the cursor at tag 0 and a list version string at
 * tag 1. Both are required on read and written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetMsgListV1Request extends JceStruct {
    public String listVersion = "";
    public String pageContext = "";

    public MCGetMsgListV1Request() {
    }

    /**
     * The parameter order is cursor then version, the reverse of the field declaration order, and
     * it matches the tag order.
     */
    public MCGetMsgListV1Request(String pageContext, String listVersion) {
        this.pageContext = pageContext;
        this.listVersion = listVersion;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
        this.listVersion = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
        jceOutputStream.write(this.listVersion, 1);
    }
}
