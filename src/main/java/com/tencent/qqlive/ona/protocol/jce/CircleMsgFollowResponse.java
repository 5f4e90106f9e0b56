/*
 * Holds the result of a follow request: a required short cResult under tag 0 and an optional
 * strErrMsg under tag 1, read and written under matching tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgFollowResponse extends JceStruct {
    public short cResult;
    public String strErrMsg;

    public CircleMsgFollowResponse() {
        this.cResult = 0;
        this.strErrMsg = "";
    }

    public CircleMsgFollowResponse(short cResult, String strErrMsg) {
        this.cResult = 0;
        this.strErrMsg = "";
        this.cResult = cResult;
        this.strErrMsg = strErrMsg;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The current value selects the short overload of read; because tag 0 is marked required,
        // it is not meant as a fallback.
        this.cResult = jceInputStream.read(this.cResult, 0, true);
        this.strErrMsg = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cResult, 0);
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 1);
        }
    }
}
