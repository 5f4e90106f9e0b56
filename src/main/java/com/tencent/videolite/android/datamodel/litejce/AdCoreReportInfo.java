/*
 * JCE-serializable bundle of ad reporting data. It holds five optional AdReport structs for
 * exposure, click, effect, origin exposure and empty reporting, a report key and parameter string,
 * and two int enable flags. The fields use tags 0 to 8, and writeTo and readFrom must keep the
 * same tag for each. Every field is optional on read, so a struct missing any of these tags still
 * decodes without error. readFrom relies on the five static AdReport templates at the end of the
 * class to know which struct type each report tag holds.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @描述: 广告上报信息
 */
public final class AdCoreReportInfo extends JceStruct {

    public AdReport exposureReport = null; // 曝光上报
    public AdReport clickReport = null;  // 点击上报
    public AdReport effectReport = null; // 效果上报
    public String adReportKey = "";  // 上报key
    public String adReportParams = "";  // 上报参数
    public AdReport originExposureReport = null;

    public AdReport emptyReport = null;

    public int dp3ReportEnable = 0;

    public int wisdomReportEnable = 0;

    public AdCoreReportInfo() {
    }

    public AdCoreReportInfo(AdReport exposureReport, AdReport clickReport, AdReport effectReport, String adReportKey, String adReportParams, AdReport originExposureReport, AdReport emptyReport, int dp3ReportEnable, int wisdomReportEnable) {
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

    @Override public void writeTo(JceOutputStream os) {
        // Null report structs and strings are left out of the stream, while the two int flags at
        // tags 7 and 8 are always written.
        if (null != this.exposureReport) {
            os.write(this.exposureReport, 0);
        }

        if (null != this.clickReport) {
            os.write(this.clickReport, 1);
        }
        if (null != this.effectReport) {
            os.write(this.effectReport, 2);
        }

        if (null != this.adReportKey) {
            os.write(this.adReportKey, 3);
        }

        if (null != this.adReportParams) {
            os.write(this.adReportParams, 4);
        }

        if (null != this.originExposureReport) {
            os.write(this.originExposureReport, 5);
        }

        if (null != this.emptyReport) {
            os.write(this.emptyReport, 6);
        }
        os.write(this.dp3ReportEnable, 7);
        os.write(this.wisdomReportEnable, 8);
    }


    @Override public void readFrom(JceInputStream is) {
        // Each report tag has its own template, though all five templates are plain AdReport
        // instances.
        this.exposureReport = (AdReport) is.read(cache_exposureReport, 0, false);
        this.clickReport = (AdReport) is.read(cache_clickReport, 1, false);
        this.effectReport = (AdReport) is.read(cache_effectReport, 2, false);
        this.adReportKey = is.readString(3, false);
        this.adReportParams = is.readString(4, false);
        this.originExposureReport = (AdReport) is.read(cache_originExposureReport, 5, false);
        this.emptyReport = (AdReport) is.read(cache_emptyReport, 6, false);
        // A missing flag tag keeps the field's current value, which is 0 on a newly built
        // instance.
        this.dp3ReportEnable = is.read(this.dp3ReportEnable, 7, false);
        this.wisdomReportEnable = is.read(this.wisdomReportEnable, 8, false);
    }

    /**
     * These static initializers run when the class is loaded, before any readFrom call, even
     * though they are declared after it.
     */
    static AdReport cache_exposureReport = new AdReport();
    static AdReport cache_clickReport = new AdReport();
    static AdReport cache_effectReport = new AdReport();
    static AdReport cache_originExposureReport = new AdReport();
    static AdReport cache_emptyReport = new AdReport();
}
