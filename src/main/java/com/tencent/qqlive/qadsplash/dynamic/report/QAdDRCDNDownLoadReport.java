/*
 * Builds the parameter map for one template's CDN download report, on top of the common fields
 * from the base report. Setting the status to the begin value stamps a start time, and setting it
 * to the end value turns that into elapsed milliseconds. The success flag and error code are sent
 * only with the end status. Setters return the same instance so calls can be chained.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;

import java.util.Map;

/**
 * Description:模板离线包CDN下载数据上报
 */
public class QAdDRCDNDownLoadReport extends QAdDRTemplateBasicReport<QAdDRCDNDownLoadReport> {

    private static final String REPORT_KEY = "adfunnel_dyn_cdn_template_download";
    private String adTemplateType;
    private String errorCode;
    private int isSuccess;
    private long mCostTime;
    private long mStartTime;
    private int downloadID;
    private long templateID;

    public QAdDRCDNDownLoadReport(int downloadID) {
        this.downloadID = downloadID;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put(QAdDRVRUtil.DOWNLOAD_ID_KEY, downloadID);
        reportParams.put(QAdDRVRUtil.AD_TEMP_TYPE, adTemplateType);
        // This replaces any download category the base put into the map, because it runs after
        // super.
        reportParams.put(QAdDRVRUtil.DOWNLOAD_CATEGORY, CacheFileUtil.getCatchPath());
        reportParams.put(QAdDRVRUtil.TIME_COST, mCostTime);
        reportParams.put(QAdDRVRUtil.TEMPLATE_ID, templateID);
        // Begin reports carry only identifiers and a zero cost. The result fields belong to the
        // end status alone.
        if (reportStatus == QAdDRVRUtil.ReportStatus.CDN_DOWNLOAD_END) {
            reportParams.put(QAdDRVRUtil.IS_SUCCESS, isSuccess);
            // The error code goes only with failure, which is the value 0.
            if (isSuccess == QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED) {
                reportParams.put(QAdDRVRUtil.ERROR_CODE, errorCode);
            }
        }
        return reportParams;
    }

    public QAdDRCDNDownLoadReport setAdTemplateType(String adTemplateType) {
        this.adTemplateType = adTemplateType;
        return this;
    }

    public QAdDRCDNDownLoadReport setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public QAdDRCDNDownLoadReport setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    public QAdDRCDNDownLoadReport setTemplateID(long templateID) {
        this.templateID = templateID;
        return this;
    }

    @Override
    public QAdDRCDNDownLoadReport setReportStatus(@QAdDRVRUtil.ReportStatus int reportStatus) {
        // For example, begin at 1000 ms and end at 1250 ms gives a time_cost of 250. If end comes
        // without a begin, mStartTime is still 0, so the cost equals the current epoch
        // milliseconds.
        if (reportStatus == QAdDRVRUtil.ReportStatus.CDN_DOWNLOAD_BEIGIN) {
            mStartTime = System.currentTimeMillis();
            mCostTime = 0;
        } else if (reportStatus == QAdDRVRUtil.ReportStatus.CDN_DOWNLOAD_END) {
            mCostTime = System.currentTimeMillis() - mStartTime;
        }
        // The status is stored in the base so getReportParams can branch on it.
        return super.setReportStatus(reportStatus);
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
