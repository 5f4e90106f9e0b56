/*
 * Asks for new-message information in the V1 form by sending two version strings, the list version
 * at tag 0 and the notice version at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetNewMsgInfoV1Request extends JceStruct {
    public String listVersion = "";
    public String noticeVersion = "";

    public MCGetNewMsgInfoV1Request() {
    }

    public MCGetNewMsgInfoV1Request(String listVersion, String noticeVersion) {
        this.listVersion = listVersion;
        this.noticeVersion = noticeVersion;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are required, so an encoded request must carry both versions or decoding
        // throws.
        this.listVersion = jceInputStream.readString(0, true);
        this.noticeVersion = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.listVersion, 0);
        jceOutputStream.write(this.noticeVersion, 1);
    }
}
