/*
 * Wraps the single int error code returned for a personalized video report, encoded as required
 * JCE tag 0, so decoding fails when the tag is absent and a new instance holds 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalizeVideoReportResponse extends JceStruct {
    public int errCode;

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public PersonalizeVideoReportResponse() {
        this.errCode = 0;
    }

    public PersonalizeVideoReportResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
