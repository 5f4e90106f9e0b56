/*
 * Request that reports teen-guardian usage: a serial ID made on the client plus two long time
 * values, stored under JCE tags 0 to 2. Every tag is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianReportRequest extends JceStruct {
    public String serialID;	//事务流水号,由端上生产
    public long reportTime;	//上报时间戳
    public long unRecordedTime;	//断点重连时的时间窗口间隔

    public TeenGuardianReportRequest() {
    	this.serialID = "";
    	this.reportTime = 0;
    	this.unRecordedTime = 0;
    }
    /**
     * Each long read passes the field's current value as the default, so a missing tag leaves the
     * field as it was, which is zero on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.serialID = jceInputStream.readString(0, false);
        this.reportTime = jceInputStream.read(this.reportTime, 1, false);
        this.unRecordedTime = jceInputStream.read(this.unRecordedTime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.serialID) {
            jceOutputStream.write(this.serialID, 0);
        }
        // The primitive longs are always written, even when zero; only serialID can be left out.
        jceOutputStream.write(this.reportTime, 1);
        jceOutputStream.write(this.unRecordedTime, 2);
    }

    public TeenGuardianReportRequest(String serialID, long reportTime, long unRecordedTime) {
    	this.serialID = serialID;
    	this.reportTime = reportTime;
    	this.unRecordedTime = unRecordedTime;
    }
}
