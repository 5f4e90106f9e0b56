/*
 * Reports the begin and end of Hippy initialization and measures the time between them. The same
 * instance must see HIPPY_INIT_BEGIN before HIPPY_INIT_END, because the begin call records the
 * start time that the end call subtracts from.
 */
package com.tencent.qqlive.qadfeed.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.report.QAdDRVRUtil;

import java.util.Map;

public class QAdDRInitHippyInitReport extends QAdDRInitBasicReport<QAdDRInitHippyInitReport> {

    private static final String REPORT_KEY = "adfunnel_dyn_hippy_initiate";
    private static final String ERROR_CODE = "error_code";
    private static final String IS_SUCCESS = "is_success";

    private String errorCode;
    private boolean isSuccess;

    private long mCostTime;
    private long mStartTime;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put("time_cost", mCostTime);
        // The success and error fields only go out with the end status; a begin report carries
        // just time_cost, which is 0.
        if (reportStatus == ReportStatus.HIPPY_INIT_END) {
            reportParams.put(IS_SUCCESS, isSuccess ? 1 : 0);
            if (!isSuccess) {
                reportParams.put(ERROR_CODE, errorCode);
            }
        }
        return reportParams;
    }

    public QAdDRInitHippyInitReport setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public QAdDRInitHippyInitReport setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    @Override
    public QAdDRInitHippyInitReport setReportStatus(@QAdDRVRUtil.ReportStatus int reportStatus) {
        // Begin at 1000 ms and end at 1350 ms gives time_cost 350; an end without a prior begin
        // subtracts 0 and reports the full current time in milliseconds.
        if (reportStatus == ReportStatus.HIPPY_INIT_BEGIN) {
            mStartTime = System.currentTimeMillis();
            mCostTime = 0l;
        } else if (reportStatus == ReportStatus.HIPPY_INIT_END) {
            mCostTime = System.currentTimeMillis() - mStartTime;
        }
        return super.setReportStatus(reportStatus);
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
