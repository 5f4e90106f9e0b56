/*
 * Response struct holding only errCode, written and read under required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DislikeVideoResponse extends JceStruct {
    public int errCode;

    public DislikeVideoResponse() {
        this.errCode = 0;
    }

    public DislikeVideoResponse(final int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Required, so a stream lacking tag 0 is rejected instead of keeping the default 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
