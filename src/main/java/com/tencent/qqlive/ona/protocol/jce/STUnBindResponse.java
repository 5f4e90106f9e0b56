/*
 * Holds an int error code at JCE tag 0 (required on read, always written) and a message string at
 * tag 1 (optional, written only when non-null).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STUnBindResponse extends JceStruct {
    public int errCode;
    public String strErrMsg;

    public STUnBindResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strErrMsg = jceInputStream.readString(1, false);
    }
    
    /**
     * A null message is left out, so a reader sees tag 1 as absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 1);
        }
    }
    
    public STUnBindResponse(int errCode, String strErrMsg) {
        this.errCode = 0;
        this.strErrMsg = "";
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
    }
}
