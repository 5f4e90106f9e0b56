/*
 * Decodes the reply to an exposure report: an int error code on required tag 0 and an optional
 * message string on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCStNoticeMsgExposureResponse extends JceStruct {
    public int errCode = 0;
    public String msg = "";

    public MCStNoticeMsgExposureResponse() {
    }

    public MCStNoticeMsgExposureResponse(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.msg = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        // The message is optional, so it is written only when non-null. The error code is always
        // written, including its 0 default.
        String message = this.msg;
        if (message != null) {
            outputStream.write(message, 1);
        }
    }
}
