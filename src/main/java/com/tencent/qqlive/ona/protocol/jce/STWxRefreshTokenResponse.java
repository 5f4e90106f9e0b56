/*
 * Holds a long error code and a message string at JCE tags 1 and 2. Both are required on read and
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STWxRefreshTokenResponse extends JceStruct {
    public long errCode;
    public String strErrMsg;

    public STWxRefreshTokenResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        // The long overload of read is chosen because errCode is a long. A stream missing either
        // tag fails the read.
        this.errCode = jceInputStream.read(this.errCode, 1, true);
        this.strErrMsg = jceInputStream.readString(2, true);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 1);
        jceOutputStream.write(this.strErrMsg, 2);
    }
    
    public STWxRefreshTokenResponse(long errCode, String strErrMsg) {
        this.errCode = 0;
        this.strErrMsg = "";
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
    }
}
