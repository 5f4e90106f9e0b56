/*
 * Carries a tagged record of ten values, with uniqueId and eventType at tags 0 and 1 required and
 * the rest optional, converted by readFrom and writeTo. Both methods use the same tag for each
 * field, and the tag rather than its position identifies each value on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EventValidateInfo extends JceStruct {
    public String uniqueId = "";
    public int eventType = 0;
    public String businessId = "";
    public long frequency = 0;
    public int maxExposeCount = 0;
    public long startTime = 0;
    public long endTime = 0;
    public String reportKey = "";
    public String reportParams = "";
    public int refreshHeaderInitExpandTime = 0;

    public EventValidateInfo() {
    }

    public EventValidateInfo(String uniqueId, int eventType, String businessId, long frequency, int maxExposeCount, long startTime, long endTime, String reportKey, String reportParams, int refreshHeaderInitExpandTime) {
        this.uniqueId = uniqueId;
        this.eventType = eventType;
        this.businessId = businessId;
        this.frequency = frequency;
        this.maxExposeCount = maxExposeCount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.refreshHeaderInitExpandTime = refreshHeaderInitExpandTime;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.uniqueId = jceInputStream.readString(0, true);
        this.eventType = jceInputStream.read(this.eventType, 1, true);
        this.businessId = jceInputStream.readString(2, false);
        // Primitive reads pass the current field value as the default, so an optional tag missing
        // from the stream leaves the field unchanged; on a fresh object, a stream without tag 3
        // keeps frequency at 0.
        this.frequency = jceInputStream.read(this.frequency, 3, false);
        this.maxExposeCount = jceInputStream.read(this.maxExposeCount, 4, false);
        this.startTime = jceInputStream.read(this.startTime, 5, false);
        this.endTime = jceInputStream.read(this.endTime, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.refreshHeaderInitExpandTime = jceInputStream.read(this.refreshHeaderInitExpandTime, 9, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // uniqueId is written without a null check because tag 0 is required; the optional strings
        // below are skipped when null, so their tags are simply absent from the output.
        jceOutputStream.write(this.uniqueId, 0);
        jceOutputStream.write(this.eventType, 1);
        String businessId = this.businessId;
        if (businessId != null) {
            jceOutputStream.write(businessId, 2);
        }
        // Optional numbers are written even when zero, unlike the optional strings.
        jceOutputStream.write(this.frequency, 3);
        jceOutputStream.write(this.maxExposeCount, 4);
        jceOutputStream.write(this.startTime, 5);
        jceOutputStream.write(this.endTime, 6);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 7);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 8);
        }
        jceOutputStream.write(this.refreshHeaderInitExpandTime, 9);
    }
}
