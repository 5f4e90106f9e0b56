/*
 * Reply with an error code at tag 0 and an optional message at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTaskResponse extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";

    public ReportTaskResponse() {
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // When errMsg is null, tag 1 is dropped and only the required errCode is sent.
        if (this.errMsg != null) {
            _os.write(this.errMsg, 1);
        }
    }

    public ReportTaskResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
