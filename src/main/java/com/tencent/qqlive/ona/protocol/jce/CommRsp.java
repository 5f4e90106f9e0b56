/*
 * Generic result pair of a return code and an error message. The code is JCE tag 0 (required), and
 * the message is tag 1 (optional, written only when non-null).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommRsp extends JceStruct {
    public String errMsg;
    public int retCode;

    public CommRsp() {
        this.retCode = 0;
        this.errMsg = "";
    }

    public CommRsp(int retCode, String errMsg) {
        this.retCode = retCode;
        this.errMsg = errMsg;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.retCode = jceInputStream.read(this.retCode, 0, true);
        // A stream without tag 1 leaves errMsg null rather than the empty string set by the
        // constructor.
        this.errMsg = jceInputStream.readString(1, false);
    }
}
