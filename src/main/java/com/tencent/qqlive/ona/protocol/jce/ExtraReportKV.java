/*
 * Holds two report strings as required tags 0 and 1 and an optional reportEventId at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtraReportKV extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String extraReportKey = "";
    @Nullable
    public String extraReportParam = "";
    @Nullable
    public String reportEventId = "";

    public ExtraReportKV() {
    }

    public ExtraReportKV(String extraReportKey, String extraReportParam, String reportEventId) {
        this.extraReportKey = extraReportKey;
        this.extraReportParam = extraReportParam;
        this.reportEventId = reportEventId;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The first two tags are required on read, while tag 2 may be missing from the stream.
        this.extraReportKey = jceInputStream.readString(0, true);
        this.extraReportParam = jceInputStream.readString(1, true);
        this.reportEventId = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are written unconditionally; only reportEventId is skipped when null, so a
        // null event id leaves tag 2 out of the output.
        jceOutputStream.write(this.extraReportKey, 0);
        jceOutputStream.write(this.extraReportParam, 1);
        String reportEventId = this.reportEventId;
        if (reportEventId != null) {
            jceOutputStream.write(reportEventId, 2);
        }
    }
}
