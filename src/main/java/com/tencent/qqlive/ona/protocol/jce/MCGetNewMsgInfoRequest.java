/*
 * Asks for new-message information by sending a version string as required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetNewMsgInfoRequest extends JceStruct {
    public String version = "";

    public MCGetNewMsgInfoRequest() {
    }

    public MCGetNewMsgInfoRequest(String version) {
        this.version = version;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding throws if tag 0 is missing, with no fallback to the default.
        this.version = jceInputStream.readString(0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
    }
}
