/*
 * Reports new-message information: a required error code and version string at tags 0 and 1, and
 * an optional message count at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetNewMsgInfoResponse extends JceStruct {
    public int errCode = 0;
    public int msgCount = 0;
    public String version = "";

    public MCGetNewMsgInfoResponse() {
    }

    /**
     * The arguments follow the tag order: error code, version, then count.
     */
    public MCGetNewMsgInfoResponse(int errCode, String version, int msgCount) {
        this.errCode = errCode;
        this.version = version;
        this.msgCount = msgCount;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.version = jceInputStream.readString(1, true);
        // An absent count tag keeps msgCount at its current value, which is 0 on a new instance.
        this.msgCount = jceInputStream.read(this.msgCount, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.msgCount, 2);
    }
}
