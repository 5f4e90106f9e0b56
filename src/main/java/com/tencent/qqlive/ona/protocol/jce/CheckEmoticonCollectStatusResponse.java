/*
 * Carries an emoticon collect status reply: a required error code at tag 0 and an int status at
 * tag 1. Both ints are always written, and on read a missing status keeps its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEmoticonCollectStatusResponse extends JceStruct {
    public int errCode;
    public int collectStatus;

    public CheckEmoticonCollectStatusResponse() {
        this.errCode = 0;
        this.collectStatus = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        // Optional, so a missing tag leaves collectStatus at 0 for a fresh object.
        this.collectStatus = stream.read(this.collectStatus, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.collectStatus, 1);
    }

    public CheckEmoticonCollectStatusResponse(int errCode, int collectStatus) {
        this.errCode = 0;
        this.collectStatus = 0;
        this.errCode = errCode;
        this.collectStatus = collectStatus;
    }
}
