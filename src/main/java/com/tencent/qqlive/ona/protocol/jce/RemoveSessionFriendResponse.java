/*
 * Reply with an error code at tag 0 and a message at tag 1, both read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RemoveSessionFriendResponse extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";

    public RemoveSessionFriendResponse() {
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // errMsg is required here, unlike in ReportTaskResponse, and it is written without a null
        // check, so a null message is never skipped on output.
        this.errMsg = _is.readString(1, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.errMsg, 1);
    }

    public RemoveSessionFriendResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
