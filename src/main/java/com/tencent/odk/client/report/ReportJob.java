package com.tencent.odk.client.report;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.repository.AppInfo;
import com.tencent.odk.client.utils.Logger;

/**
 * One error report of the engine itself. Running it stores the report (so a failed send can be
 * retried by StoredExceptionJob) and posts the report parameters; a successful post removes the
 * stored copy.
 */
public class ReportJob implements Runnable {
    private final Context context;
    private final Throwable error;
    private final int errorType;
    private final String reportUrl;
    private final String params;
    private final int reportType;

    public ReportJob(Context context, Throwable error, int errorType, String reportUrl, String params,
            int reportType) {
        this.context = context;
        this.error = error;
        this.errorType = errorType;
        this.reportUrl = reportUrl;
        this.params = params;
        this.reportType = reportType;
    }

    /** Payload of a stored report: its app key, the time it was first sent and its type. */
    public static String buildReport(String appKey, long sentTime, int reportType) {
        return "appkey=" + Uri.encode(appKey == null ? "" : appKey) + "&ts=" + sentTime + "&report_type="
                + reportType;
    }

    /**
     * Parameters of the report: the given prefix (the URL the failure happened on), the app and
     * device, the error code, its message and stack.
     */
    public StringBuilder buildReportParams(Context context, String prefix, String message, String detail,
            int errorType, int reportType) {
        StringBuilder sb = new StringBuilder();
        sb.append("url=").append(Uri.encode(prefix == null ? "" : prefix));
        sb.append("&appkey=").append(Uri.encode(nonNull(StatConfig.getAppKey(context))));
        if (context != null) {
            sb.append("&av=").append(Uri.encode(AppInfo.getAppVersion(context)));
            sb.append("&md=").append(Uri.encode(AppInfo.getDeviceModel(context)));
            sb.append("&ov=").append(Uri.encode(nonNull(AppInfo.getOsVersion(context))));
            sb.append("&ct=").append(AppInfo.getConnectionType(context));
        }
        sb.append("&error_type=").append(errorType);
        sb.append("&report_type=").append(reportType);
        sb.append("&msg=").append(Uri.encode(nonNull(message)));
        sb.append("&detail=").append(Uri.encode(nonNull(detail)));
        return sb;
    }

    @Override
    public void run() {
        try {
            String message = error != null ? String.valueOf(error.getMessage()) : nonNull(params);
            String detail = error != null ? Log.getStackTraceString(error) : "";
            String content = buildReportParams(context, reportUrl, message, detail, errorType, reportType)
                    .toString();
            final ReportStore store = ErrorReporter.getInstance(context).getStore();
            final StoredReport report = new StoredReport();
            report.setAppKey(nonNull(StatConfig.getAppKey(context)));
            report.setContent(content);
            report.setReportType(reportType);
            report.setSentTime(System.currentTimeMillis());
            if (store != null) {
                store.addReport(report);
            }
            new ReportSender() {
                @Override
                public void onSuccess() {
                    if (store != null) {
                        store.removeReport(report);
                    }
                }

                @Override
                public void onFailure() {
                    if (store != null) {
                        store.markFailed(report);
                    }
                }
            }.send(content);
        } catch (Throwable e) {
            Logger.error("ReportJob", e);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
