/*
 * Minimal response carrying only a required int errCode at tag 0, which is written and read with
 * the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameIOSReportDownloadResponse extends JceStruct {
    public int errCode = 0;

    public GameIOSReportDownloadResponse() {
    }

    public GameIOSReportDownloadResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // This is a required read, so a stream without tag 0 fails to decode rather than yielding
        // the default 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
