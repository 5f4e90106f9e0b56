/*
 * Carries two int settings as a JCE struct, jceLogSampleRate at tag 0 and localLogAutoReport at
 * tag 1, both optional on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LogReportConfigInfo extends JceStruct {
    /**
     * Defaults to 10. Because readFrom passes the current value as its fallback, a stream without
     * tag 0 leaves 10 on a fresh instance.
     */
    public int jceLogSampleRate = 10;
    public int localLogAutoReport = 0;

    public LogReportConfigInfo() {
    }

    public LogReportConfigInfo(int jceLogSampleRate, int localLogAutoReport) {
        this.jceLogSampleRate = jceLogSampleRate;
        this.localLogAutoReport = localLogAutoReport;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.jceLogSampleRate = jceInputStream.read(this.jceLogSampleRate, 0, false);
        this.localLogAutoReport = jceInputStream.read(this.localLogAutoReport, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.jceLogSampleRate, 0);
        jceOutputStream.write(this.localLogAutoReport, 1);
    }
}
