/*
 * Carries a single int, errCode, as required tag 0 in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExclusivePrivilegePayVideoPlayResponse extends JceStruct {
    public int errCode = 0;

    public ExclusivePrivilegePayVideoPlayResponse() {
    }

    public ExclusivePrivilegePayVideoPlayResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed as the default, but the required flag makes the reader
        // reject a stream without tag 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
