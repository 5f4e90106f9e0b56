/*
 * Encodes a follow request of four numeric fields as a JCE struct; tags 0 to 2 are required when
 * decoding and tag 3 is optional, while writeTo always emits all four.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgFollowRequest extends JceStruct {
    public short cVersion = 0;
    public long ddwUserid = 0;
    public long ddwMsgid = 0;
    public long dwTime = 0;

    public CircleMsgFollowRequest() {
    }

    public CircleMsgFollowRequest(short cVersion, long ddwUserid, long ddwMsgid, long dwTime) {
        this.cVersion = cVersion;
        this.ddwUserid = ddwUserid;
        this.ddwMsgid = ddwMsgid;
        this.dwTime = dwTime;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.cVersion = jceInputStream.read(this.cVersion, 0, true);
        this.ddwUserid = jceInputStream.read(this.ddwUserid, 1, true);
        this.ddwMsgid = jceInputStream.read(this.ddwMsgid, 2, true);
        // If tag 3 is absent, dwTime keeps the value passed in, which is its current value and so
        // 0 on a fresh instance.
        this.dwTime = jceInputStream.read(this.dwTime, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cVersion, 0);
        jceOutputStream.write(this.ddwUserid, 1);
        jceOutputStream.write(this.ddwMsgid, 2);
        jceOutputStream.write(this.dwTime, 3);
    }
}
