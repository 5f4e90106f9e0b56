/*
 * Builds the parameter map for a chain-report event about dynamic-ad initialization, and each
 * concrete report in this package extends it. Subclasses bind T to themselves, so the setters
 * chain fluently and still return the subclass. Each subclass supplies its own report key and may
 * add fields after calling getReportParams here. The launch id and the ad-type table are static
 * and shared by every instance, while status, download category and ad-type key belong to each
 * instance.
 */
package com.tencent.qqlive.qadfeed.dynamic.report;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

public abstract class QAdDRInitBasicReport<T> implements IChainReportInfo {
    private T mThis;

    private static final String BUSINESS_VALUE = "ad";
    /**
     * Static and shared by all reports; it is null until setAppLaunchId runs, and from then on
     * every getReportParams call stamps it into the map.
     */
    private static String APP_LAUNCH_ID_VALUE;
    private static final String APP_LAUNCH_ID = "app_launch_id";
    private static final String DOWNLOAD_CATEGORY = "download_category";
    /**
     * Maps a template name to its pair of report keys; a name missing from it leaves the ad-type
     * parameter out of the report.
     */
    public static HashMap<String, AdTypeReportKey> AD_TYPES_REPORT_KEYS = new HashMap<>();


    /**
     * getReportParams writes into this same map and returns it, so a key added once stays for
     * later calls on the same instance.
     */
    public HashMap<String, Object> reportParams = new HashMap<>();
    private AdTypeReportKey mAdTypeReportKey;

    static {
        AD_TYPES_REPORT_KEYS.put("feedTemplate", new AdTypeReportKey("1", "1"));
        AD_TYPES_REPORT_KEYS.put("splashTemplate", new AdTypeReportKey("2", "9"));
    }

    public static class AdTypeReportKey {
        private HashMap<String, String> value = new HashMap<>();

        public AdTypeReportKey(String k1, String k2) {
            value.put("ad_reportkey_fst", k1);
            value.put("ad_reportkey_scd", k2);
        }

        @NonNull
        @Override
        public String toString() {
            // The pair is encoded by the chain-report helper; for example, "splashTemplate" gives
            // fst "2" and scd "9" in that encoding.
            return SplashChainReportHelper.getAdReportParams(value);
        }
    }

    public QAdDRInitBasicReport() {
        // This unchecked cast only holds when a subclass passes itself as T, as each subclass here
        // does.
        mThis = (T) this;
    }

    public static void setAppLaunchId(String appLaunchId) {
        APP_LAUNCH_ID_VALUE = appLaunchId;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        reportParams.put("business", BUSINESS_VALUE);
        reportParams.put(APP_LAUNCH_ID, APP_LAUNCH_ID_VALUE);
        reportParams.put("report_status", reportStatus);
        reportParams.put(DOWNLOAD_CATEGORY, downloadCategory);
        if (mAdTypeReportKey != null) {
            reportParams.put("ad_report_params", mAdTypeReportKey.toString());
        }
        return reportParams;
    }

    public T setAdReportParams(String key) {
        // An unknown key, including null, yields null, which clears any earlier ad type and drops
        // it from the report.
        mAdTypeReportKey = AD_TYPES_REPORT_KEYS.get(key);
        return mThis;
    }

    public String downloadCategory;

    public T setDownloadCategory(String downloadCategory) {
        this.downloadCategory = downloadCategory;
        return mThis;
    }

    @IntDef({ReportStatus.SWITCH_STATUS,
            ReportStatus.TEMPLATE_CHECK_EXIST,
            ReportStatus.TEMPLATE_CHECK_NOT_EXIST,
            ReportStatus.HIPPY_INIT_BEGIN,
            ReportStatus.HIPPY_INIT_END,
            ReportStatus.WORM_HOLE_INIT_BEGIN,
            ReportStatus.WORM_HOLE_INIT_END,
    })
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportStatus {
        int SWITCH_STATUS = 1;
        int TEMPLATE_CHECK_EXIST = 2;
        int TEMPLATE_CHECK_NOT_EXIST = 3;
        int HIPPY_INIT_BEGIN = 4;
        int HIPPY_INIT_END = 5;
        int WORM_HOLE_INIT_BEGIN = 6;
        int WORM_HOLE_INIT_END = 7;
    }

    public int reportStatus;

    @NonNull
    public T setReportStatus(@QAdDRInitBasicReport.ReportStatus int reportStatus) {
        this.reportStatus = reportStatus;
        return mThis;
    }

    @Override
    @NonNull
    public abstract String getReportKey();
}
