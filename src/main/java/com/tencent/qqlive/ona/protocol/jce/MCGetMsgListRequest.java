/*
 * Requests a page of messages with a required cursor at tag 0, plus an optional read-flag integer
 * at tag 1 and an optional version string at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetMsgListRequest extends JceStruct {
    public String pageContext = "";
    public int readFlag = 0;
    public String version = "";

    public MCGetMsgListRequest() {
    }

    public MCGetMsgListRequest(String pageContext, int readFlag, String version) {
        this.pageContext = pageContext;
        this.readFlag = readFlag;
        this.version = version;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
        // Tags 1 and 2 are optional. An absent read flag keeps its current value, and a missing
        // version does not make decoding fail.
        this.readFlag = jceInputStream.read(this.readFlag, 1, false);
        this.version = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
        jceOutputStream.write(this.readFlag, 1);
        // The version is written only when it is non-null, while readFlag is always written.
        String version = this.version;
        if (version != null) {
            jceOutputStream.write(version, 2);
        }
    }
}
