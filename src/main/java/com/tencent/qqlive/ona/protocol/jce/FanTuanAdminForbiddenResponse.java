/*
 * Response holding one int error code under JCE tag 0, required when read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminForbiddenResponse extends JceStruct {

    public int errCode = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Because tag 0 is required, the fallback argument never takes effect; a missing tag fails
        // the read.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    public FanTuanAdminForbiddenResponse() {
    }

    public FanTuanAdminForbiddenResponse(int errCode) {
        this.errCode = errCode;
    }
}
