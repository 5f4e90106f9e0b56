/*
 * Returns a required error code at JCE tag 0 and an optional message at tag 1. writeTo leaves the
 * message out when it is null, and readFrom accepts streams without it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondPayResponse extends JceStruct {
    public String errMsg;
    public int errCode;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String value = this.errMsg;
        if (value != null) {
            jceOutputStream.write(value, 1);
        }
    }

    public DiamondPayResponse() {
        this.errCode = 0;
        this.errMsg = "";
    }

    /**
     * The arguments replace the defaults of 0 and an empty string.
     */
    public DiamondPayResponse(int errCode, String errMsg) {
        this.errCode = 0;
        this.errMsg = "";
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
