/*
 * Reports the unzip and store steps for one template. Unlike the CDN and request reports, it does
 * not time itself: the caller measures the elapsed milliseconds and passes them in through
 * setCostTime. The success flag and error code are added only under the unzip-end and store-end
 * statuses. Other statuses send the identifiers, the type, the template id and whatever cost was
 * given.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;

import java.util.Map;

/**
 * Description:文件解压数据上报
 */
public class QAdDRTemplateUnzipReport extends QAdDRTemplateBasicReport<QAdDRTemplateUnzipReport> {

    private static final String REPORT_KEY = "adfunnel_dyn_local_storage";
    private String adTemplateType;
    private String errorCode;
    private int isSuccess;
    private long mCostTime;
    private int downloadID;
    private long templateID;

    public QAdDRTemplateUnzipReport(int downloadID) {
        this.downloadID = downloadID;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put(QAdDRVRUtil.DOWNLOAD_ID_KEY, downloadID);
        reportParams.put(QAdDRVRUtil.AD_TEMP_TYPE, adTemplateType);
        // This overwrites any download category that the base set.
        reportParams.put(QAdDRVRUtil.DOWNLOAD_CATEGORY, CacheFileUtil.getCatchPath());
        reportParams.put(QAdDRVRUtil.TIME_COST, mCostTime);
        reportParams.put(QAdDRVRUtil.TEMPLATE_ID, templateID);
        // Both end statuses share the result fields. Unzip begin sends none.
        if (reportStatus == QAdDRVRUtil.ReportStatus.FILE_UNZIP_END
                || reportStatus == QAdDRVRUtil.ReportStatus.STORE_END) {
            reportParams.put(QAdDRVRUtil.IS_SUCCESS, isSuccess);
            // If a caller never set an error code, a failure sends null here.
            if (isSuccess == QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED) {
                reportParams.put(QAdDRVRUtil.ERROR_CODE, errorCode);
            }
        }
        return reportParams;
    }

    public QAdDRTemplateUnzipReport setAdTemplateType(String adTemplateType) {
        this.adTemplateType = adTemplateType;
        return this;
    }

    /**
     * The cost stays 0 unless the caller sets it, because no status change computes it in this
     * class.
     */
    public QAdDRTemplateUnzipReport setCostTime(long costTime) {
        this.mCostTime = costTime;
        return this;
    }

    public QAdDRTemplateUnzipReport setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public QAdDRTemplateUnzipReport setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    public QAdDRTemplateUnzipReport setTemplateID(long templateID) {
        this.templateID = templateID;
        return this;
    }


    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
