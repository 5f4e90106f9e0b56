/*
 * Groups an ad's report key and parameters with three optional AdReport entries (click, effect and
 * feedback) as a JCE struct that is read and written under tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adReportKey 0, adReportParams 1, clickReport 2, effectReport 3, feedBackReport 4. Every tag is optional on read; null objects are not written.
 */
public final class AdActionReport extends JceStruct implements Cloneable {
    /**
     * Templates for read: each decoded report is a new AdReport instance, so the three shared
     * statics are never handed out.
     */
    public static AdReport cache_clickReport = new AdReport();
    public static AdReport cache_effectReport = new AdReport();
    public static AdReport cache_feedBackReport = new AdReport();
    /**
     * Starts as "", but readFrom sets it to null when tag 0 is absent, and writeTo then leaves the
     * tag out; adReportParams behaves the same way.
     */
    public String adReportKey = "";
    public String adReportParams = "";
    public AdReport clickReport = null;
    public AdReport effectReport = null;
    public AdReport feedBackReport = null;

    public AdActionReport() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adReportKey = jceInputStream.readString(0, false);
        this.adReportParams = jceInputStream.readString(1, false);
        this.clickReport = (AdReport) jceInputStream.read(cache_clickReport, 2, false);
        this.effectReport = (AdReport) jceInputStream.read(cache_effectReport, 3, false);
        this.feedBackReport = (AdReport) jceInputStream.read(cache_feedBackReport, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings are written only when non-null, so an empty string is still sent but a null one
        // is not.
        if (this.adReportKey != null) {
            jceOutputStream.write(this.adReportKey, 0);
        }
        if (this.adReportParams != null) {
            jceOutputStream.write(this.adReportParams, 1);
        }
        if (this.clickReport != null) {
            jceOutputStream.write(this.clickReport, 2);
        }
        if (this.effectReport != null) {
            jceOutputStream.write(this.effectReport, 3);
        }
        if (this.feedBackReport != null) {
            jceOutputStream.write(this.feedBackReport, 4);
        }
    }
}
