/*
 * Reports a feed using a required feedId on tag 0, an optional integer reportType on tag 1, and
 * optional description, seq and dataKey strings on tags 2–4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgReportRequest extends JceStruct {
    public String dataKey;
    public String description;
    public String feedId;
    public int reportType;
    public String seq;

    public MsgReportRequest() {
        this.feedId = "";
        this.reportType = 0;
        this.description = "";
        this.seq = "";
        this.dataKey = "";
    }

    /**
     * reportType is optional on read, so a missing tag 1 keeps the current value, which is 0 on a
     * fresh object. Missing strings become null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.reportType = jceInputStream.read(this.reportType, 1, false);
        this.description = jceInputStream.readString(2, false);
        this.seq = jceInputStream.readString(3, false);
        this.dataKey = jceInputStream.readString(4, false);
    }

    /**
     * reportType is written even when it is 0, because primitives get no null check. The three
     * trailing strings are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.reportType, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 3);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 4);
        }
    }

    /**
     * Stores each argument directly, so nulls for description, seq or dataKey reach writeTo and
     * omit those tags.
     */
    public MsgReportRequest(String feedId, int reportType, String description, String seq, String dataKey) {
        this.feedId = "";
        this.reportType = 0;
        this.description = "";
        this.seq = "";
        this.dataKey = "";
        this.feedId = feedId;
        this.reportType = reportType;
        this.description = description;
        this.seq = seq;
        this.dataKey = dataKey;
    }
}
