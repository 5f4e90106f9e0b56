/*
 * Reports an action on a personalized video as a byte type, an item id and a report key, encoded
 * as JCE tags 0, 1 and 2, all of them required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalizeVideoReportRequest extends JceStruct {
    public String id;
    public String reportKey;
    public byte type;

    public void readFrom(JceInputStream _is) {
        // All three tags are required on read, and writeTo writes all three without null checks,
        // so id and reportKey are expected to be non-null.
        this.type = _is.read(this.type, 0, true);
        this.id = _is.readString(1, true);
        this.reportKey = _is.readString(2, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.id, 1);
        _os.write(this.reportKey, 2);
    }

    public PersonalizeVideoReportRequest() {
        this.type = 0;
        this.id = "";
        this.reportKey = "";
    }

    public PersonalizeVideoReportRequest(byte type, String id, String reportKey) {
        this.type = 0;
        this.id = "";
        this.reportKey = "";
        this.type = type;
        this.id = id;
        this.reportKey = reportKey;
    }
}
