/*
 * Serializes a report about a target: target id at tag 0, target type at tag 1, report type at tag
 * 2 and a description string at tag 3, all optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanReportRequest extends JceStruct {
    public String targetId = "";
    public int targetType = 0;
    public int reportType = 0;
    public String reportDesc = "";

    public FanTuanReportRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, false);
        this.targetType = jceInputStream.read(this.targetType, 1, false);
        this.reportType = jceInputStream.read(this.reportType, 2, false);
        this.reportDesc = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings are written only when non-null, while both ints are written every time, so a
        // reader sees tags 1 and 2 even if 0 and 3 are missing.
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.targetType, 1);
        jceOutputStream.write(this.reportType, 2);
        if (this.reportDesc != null) {
            jceOutputStream.write(this.reportDesc, 3);
        }
    }

    public FanTuanReportRequest(String targetId, int targetType, int reportType, String reportDesc) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.reportType = reportType;
        this.reportDesc = reportDesc;
    }
}
