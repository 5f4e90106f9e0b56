/*
 * Groups the reporting data of one ad: five optional AdReport structs, two optional strings and
 * two int flags, each under its own JCE tag from 0 to 8. Every tag is read as optional, so a
 * stream may carry any subset of them. writeTo skips null structs and strings but always writes
 * both ints. The tag order in writeTo mirrors readFrom, so a struct survives a round trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCoreReportInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Each of these five statics is only a type sample for decoding its own tag, and each is
     * shared by every instance of this class.
     */
    public static AdReport cache_exposureReport = new AdReport();
    public static AdReport cache_clickReport = new AdReport();
    public static AdReport cache_effectReport = new AdReport();
    public static AdReport cache_originExposureReport = new AdReport();
    public static AdReport cache_emptyReport = new AdReport();
    @Nullable
    public AdReport exposureReport = null;
    @Nullable
    public AdReport clickReport = null;
    @Nullable
    public AdReport effectReport = null;
    @Nullable
    public String adReportKey = "";
    @Nullable
    public String adReportParams = "";
    @Nullable
    public AdReport originExposureReport = null;
    @Nullable
    public AdReport emptyReport = null;
    public int dp3ReportEnable = 0;
    public int wisdomReportEnable = 0;

    public AdCoreReportInfo() {
    }

    public AdCoreReportInfo(@Nullable AdReport exposureReport, @Nullable AdReport clickReport, @Nullable AdReport effectReport, @Nullable String adReportKey, @Nullable String adReportParams, @Nullable AdReport originExposureReport, @Nullable AdReport emptyReport, int dp3ReportEnable, int wisdomReportEnable) {
        this.exposureReport = exposureReport;
        this.clickReport = clickReport;
        this.effectReport = effectReport;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.originExposureReport = originExposureReport;
        this.emptyReport = emptyReport;
        this.dp3ReportEnable = dp3ReportEnable;
        this.wisdomReportEnable = wisdomReportEnable;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No field is required, so a stream carrying only tag 7 still decodes without error.
        this.exposureReport = (AdReport) jceInputStream.read(cache_exposureReport, 0, false);
        this.clickReport = (AdReport) jceInputStream.read(cache_clickReport, 1, false);
        this.effectReport = (AdReport) jceInputStream.read(cache_effectReport, 2, false);
        this.adReportKey = jceInputStream.readString(3, false);
        this.adReportParams = jceInputStream.readString(4, false);
        this.originExposureReport = (AdReport) jceInputStream.read(cache_originExposureReport, 5, false);
        this.emptyReport = (AdReport) jceInputStream.read(cache_emptyReport, 6, false);
        // The two flags pass their current values as the fallback, so if tags 7 and 8 are missing
        // both stay at 0 on a new instance.
        this.dp3ReportEnable = jceInputStream.read(this.dp3ReportEnable, 7, false);
        this.wisdomReportEnable = jceInputStream.read(this.wisdomReportEnable, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null report is left out entirely rather than written as an empty struct, so the reader
        // sees its tag as absent.
        if (this.exposureReport != null) {
            jceOutputStream.write(this.exposureReport, 0);
        }
        if (this.clickReport != null) {
            jceOutputStream.write(this.clickReport, 1);
        }
        if (this.effectReport != null) {
            jceOutputStream.write(this.effectReport, 2);
        }
        if (this.adReportKey != null) {
            jceOutputStream.write(this.adReportKey, 3);
        }
        if (this.adReportParams != null) {
            jceOutputStream.write(this.adReportParams, 4);
        }
        if (this.originExposureReport != null) {
            jceOutputStream.write(this.originExposureReport, 5);
        }
        if (this.emptyReport != null) {
            jceOutputStream.write(this.emptyReport, 6);
        }
        // Both flags are written even when they are 0, so tags 7 and 8 are present in every
        // output.
        jceOutputStream.write(this.dp3ReportEnable, 7);
        jceOutputStream.write(this.wisdomReportEnable, 8);
    }
}
