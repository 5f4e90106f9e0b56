/*
 * Carries only the result code of a report request, as required JCE tag 0, which is read and
 * written in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiCommonReportResponse extends JceStruct {
    public int errCode = 0;

    public DokiCommonReportResponse() {
    }

    public DokiCommonReportResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Decoding fails when tag 0 is absent; the current value only matters as a fallback for
        // optional reads.
        this.errCode = _os.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

}
