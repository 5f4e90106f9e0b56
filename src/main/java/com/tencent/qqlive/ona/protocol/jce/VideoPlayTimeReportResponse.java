/*
 * Holds only a required errCode at tag 0, read and written as a one-field JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayTimeReportResponse extends JceStruct {
    public int errCode;

    public VideoPlayTimeReportResponse() {
        this.errCode = 0;
    }

    public VideoPlayTimeReportResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is absent; on success, errCode holds the decoded value rather
        // than the 0 default.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
