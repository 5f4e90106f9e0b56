/*
 * Carries only an error code, encoded at tag 0 and required when decoding, so a message without it
 * fails to read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadYuewenHistoryResponse extends JceStruct {
    public int errorCode = 0;

    public UploadYuewenHistoryResponse() {
    }

    public UploadYuewenHistoryResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void readFrom(JceInputStream stream) {
        this.errorCode = stream.read(this.errorCode, 0, true);
    }

    public final void writeTo(JceOutputStream stream) {
        // Unconditional, because a primitive has no null case to skip.
        stream.write(this.errorCode, 0);
    }
}
