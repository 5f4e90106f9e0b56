/*
 * Reports the template info request: when it began and ended, the elapsed time, the result and
 * which ad types were asked for. Setting the status to begin stamps a start time, and setting it
 * to end computes the cost. The success flag and error code are sent only at end. setAdReportKey
 * maps the requested type names to fixed pairs of report keys, renders each pair through the
 * splash report helper, and joins them with "#".
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:开屏模板拉取上报
 */
public class QAdDRTemplateRequestReport extends QAdDRTemplateBasicReport<QAdDRTemplateRequestReport> {

    private static final String REPORT_KEY = "adfunnel_dyn_template_info_download";
    private static final String AD_REPORT_PARAMS = "ad_report_params";
    /**
     * The map is static and shared by every instance. setAdReportKey drops any type name that is
     * not a key here.
     */
    private static HashMap<String, AdTypeReportKey> AD_TYPES_REPORT_KEYS = new HashMap<>();

    static {
        AD_TYPES_REPORT_KEYS.put("feedTemplate", new AdTypeReportKey("1", "1"));
        AD_TYPES_REPORT_KEYS.put("splashTemplate", new AdTypeReportKey("2", "9"));
    }

    private int downloadID;
    private String adReportParams;
    private String errorCode;
    /**
     * -1 matches neither ExecuteResult value, so an end report sent before setIsSuccess carries
     * -1.
     */
    private int isSuccess = -1;
    private long mCostTime;
    private long mStartTime;

    public QAdDRTemplateRequestReport(int downloadID) {
        this.downloadID = downloadID;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> stringObjectMap = super.getReportParams();
        stringObjectMap.put(QAdDRVRUtil.DOWNLOAD_ID_KEY, downloadID);
        stringObjectMap.put(AD_REPORT_PARAMS, adReportParams);
        stringObjectMap.put(QAdDRVRUtil.DOWNLOAD_CATEGORY, CacheFileUtil.getCatchPath());
        stringObjectMap.put(QAdDRVRUtil.TIME_COST, mCostTime);
        // Begin reports carry no result fields.
        if (reportStatus == QAdDRVRUtil.ReportStatus.TEMPLATE_INFO_REQUEST_END) {
            stringObjectMap.put(QAdDRVRUtil.IS_SUCCESS, isSuccess);
            // The error code is added only when the result is failure (0).
            if (isSuccess == QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED) {
                stringObjectMap.put(QAdDRVRUtil.ERROR_CODE, errorCode);
            }
        }
        return stringObjectMap;
    }

    /**
     * For example, ["splashTemplate", "other"] keeps only the splash pair, because "other" has no
     * entry. The list holds AdTypeReportKey objects, whose toString gives each entry's text. An
     * empty or fully unknown list leaves nothing to join.
     */
    public QAdDRTemplateRequestReport setAdReportKey(List<String> adTypes) {
        List<Object> adReportKeyList = new ArrayList<>();
        for (String adType : adTypes) {
            Object o = AD_TYPES_REPORT_KEYS.get(adType);
            if (o != null) {
                adReportKeyList.add(o);
            }
        }
        this.adReportParams = StringUtils.join(adReportKeyList, "#");
        return this;
    }

    public QAdDRTemplateRequestReport setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public QAdDRTemplateRequestReport setIsSuccess(@QAdDRVRUtil.ExecuteResult int isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    @NonNull
    @Override
    public QAdDRTemplateRequestReport setReportStatus(@QAdDRVRUtil.ReportStatus int reportStatus) {
        // Timing works as in the CDN report: begin at 2000 ms and end at 2600 ms gives a time_cost
        // of 600.
        if (reportStatus == QAdDRVRUtil.ReportStatus.TEMPLATE_INFO_REQUEST_BEIGIN) {
            mStartTime = System.currentTimeMillis();
            mCostTime = 0;
        } else if (reportStatus == QAdDRVRUtil.ReportStatus.TEMPLATE_INFO_REQUEST_END) {
            mCostTime = System.currentTimeMillis() - mStartTime;
        }
        return super.setReportStatus(reportStatus);
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }

    /**
     * A fixed pair of first- and second-level report keys for one ad type.
     */
    public static class AdTypeReportKey {
        private HashMap<String, String> value = new HashMap<>();

        public AdTypeReportKey(String key_fst, String key_scd) {
            value.put("ad_reportkey_fst", key_fst);
            value.put("ad_reportkey_scd", key_scd);
        }

        @NonNull
        @Override
        public String toString() {
            // The pair is rendered through the helper on every call, not cached.
            return SplashChainReportHelper.getAdReportParams(value);
        }
    }
}
