/*
 * Requests one page of the notice list by sending a cursor at tag 0 and a version string at tag 1.
 * Both are required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetNoticeListV1Request extends JceStruct {
    public String pageContext = "";
    public String version = "";

    public MCGetNoticeListV1Request() {
    }

    public MCGetNoticeListV1Request(String pageContext, String version) {
        this.pageContext = pageContext;
        this.version = version;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
        // A stream missing either tag fails to decode, and writeTo likewise emits both fields
        // without a null check.
        this.version = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
        jceOutputStream.write(this.version, 1);
    }
}
