/*
 * Sends developer-report events for the download and install stages of ad APKs. Each static method
 * logs its inputs and builds a QAdDevEvent with a fixed event name, the shared report host
 * constant and sampling set to false. It puts that event into a fresh params map under "ad_event",
 * adds fields for that event, and hands the map to QAdDevReport.report. The two failure reporters
 * (download URL not allowed, download exception) always send. The seven lifecycle reporters
 * (start, resume, pause, finish, error, install start, install finish) return early unless
 * QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR is on. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.tencent.qqlive.qadreport.advrreport;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;
import java.util.Map;

public class QAdDownloadVrTempReport {
    private static final String TAG = "QAdDownloadVrTempReport";
    /**
     * Param keys and event names for the two failure reports, which, unlike the lifecycle reports
     * below, are never gated by the config flag.
     */
    public static final String PARAMS_DOWNLOAD_EXCEPTION_RET = "apk_download_exception_ret";
    public static final String PARAMS_APK_DOWNLOAD_ALLOWED_RET = "apk_download_url_allowed_ret";
    public static final String EVENT_APK_DOWNLOAD_ALLOWED = "apk_download_url_allowed";
    public static final String EVENT_DOWNLOAD_EXCEPTION = "download_exception";


    public final static String IS_PAGE_URL_SECURE = "isPageUrlSecure";
    public final static String IS_DOWNLOAD_URL_SECURE = "isDownloadApkUrlSecure";
    public final static String IS_SECURE_NONE = "isSecureNone";
    /**
     * Key under which every report except the allowed-URL failure carries the caller's download
     * type as an autoboxed Integer.
     */
    public static final String PARAMS_DOWNLOAD_TYPE = "download_type";
    public static final String EVENT_DOWNLOAD_START = "download_start";
    public static final String EVENT_DOWNLOAD_RESUME = "download_resume";
    public static final String EVENT_DOWNLOAD_PAUSE = "download_pause";
    public static final String EVENT_DOWNLOAD_FINISH = "download_finish";
    public static final String EVENT_DOWNLOAD_ERROR = "download_error";
    public static final String PARAMS_DOWNLOAD_ERROR_CODE = "download_error_code";
    /**
     * Key for the boolean that only reportDownloadStart adds to its params.
     */
    public static final String PARAMS_DOWNLOAD_START_IS_FIRST = "download_start_is_first";
    public static final String EVENT_INSTALL_START = "install_start";
    public static final String EVENT_INSTALL_FINISH = "install_finish";

    /*
     打点链接域名
     */
    private final static String AD_EVENT_REPORT_HOST = "0";

    /**
     * apk下载地址是否允许的失败上报
     *
     * @param reason 失败原因
     */
    public static void reportDownloadApkDownloadAllowedError(String reason) {
        // Sends regardless of the config flag; the reason goes into a HashMap, which accepts null
        // values, so a null reason is passed on rather than rejected here.
        QAdLog.i(TAG, "reportDownloadApkDownloadAllowedRet,reason:" + reason);
        HashMap<String, Object> params = new HashMap<>();
        // Builds a new event object per call, so events are never shared between reports.
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_APK_DOWNLOAD_ALLOWED)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        // Every method stores its event under this same literal key, with its event-specific
        // fields as sibling entries in the same map.
        params.put("ad_event", event);
        params.put(PARAMS_APK_DOWNLOAD_ALLOWED_RET, reason);
        QAdDevReport.report(params);
    }

    /**
     * 下载异常事件上报
     *
     * @param downloadType  下载类型
     * @param exceptionInfo 异常信息
     */
    public static void reportDownloadException(int downloadType, String exceptionInfo) {
        // Like the allowed-URL report, this one is ungated, so exceptions are still sent when
        // lifecycle reporting is switched off.
        QAdLog.i(TAG, "reportDownloadException,downloadType:+" + downloadType + ",error:" + exceptionInfo);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_EXCEPTION)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_EXCEPTION_RET, exceptionInfo);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }


    public static void reportDownloadStart(int downloadType, boolean isFirst) {
        // The flag is read on every call, so a config change takes effect on the next report; when
        // it is off only an info log is written and nothing is sent.
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportDownloadStatus return");
            return;
        }
        QAdLog.i(TAG, "reportDownloadStart ，downloadType：" + downloadType + "，isFirst：" + isFirst);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_START)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        // isFirst is autoboxed to Boolean, so this map mixes Integer and Boolean values beside the
        // event.
        params.put(PARAMS_DOWNLOAD_START_IS_FIRST, isFirst);
        QAdDevReport.report(params);
    }


    public static void reportDownloadResume(int downloadType) {
        // Same gate as reportDownloadStart; resume, pause and finish differ from each other only
        // in event name.
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportDownloadResume return");
            return;
        }
        QAdLog.i(TAG, "reportDownloadResume ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_RESUME)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }


    public static void reportDownloadPause(int downloadType) {
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportDownloadPause return");
            return;
        }
        QAdLog.i(TAG, "reportDownloadPause ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_PAUSE)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }


    public static void reportDownloadFinish(int downloadType) {
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportDownloadFinish return");
            return;
        }
        QAdLog.i(TAG, "reportDownloadFinish ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_FINISH)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }


    public static void reportDownloadError(int downloadType, int errorCode) {
        // The error code is added as a separate field below, while the log line records only the
        // download type.
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportDownloadError return");
            return;
        }
        QAdLog.i(TAG, "reportDownloadError ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_DOWNLOAD_ERROR)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        // The error code is stored as an autoboxed Integer next to the download type.
        params.put(PARAMS_DOWNLOAD_ERROR_CODE, errorCode);
        QAdDevReport.report(params);
    }


    public static void reportInstallStart(int downloadType) {
        // Install events use the same download flag, so turning it off also suppresses both
        // install reports.
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportInstallStart return");
            return;
        }
        QAdLog.i(TAG, "reportInstallStart ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_INSTALL_START)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }


    public static void reportInstallFinish(int downloadType) {
        // Last of the gated reporters; it sends only the event and the download type.
        if (!QAdFeedAdConfig.sQAdAppDownLoadEventEnableReportVR.get()) {
            QAdLog.i(TAG, "reportInstallFinish return");
            return;
        }
        QAdLog.i(TAG, "reportInstallFinish ，downloadType：" + downloadType);
        HashMap<String, Object> params = new HashMap<>();
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(EVENT_INSTALL_FINISH)
                .reportHost(AD_EVENT_REPORT_HOST)
                .reportSample(false)
                .build();
        params.put("ad_event", event);
        params.put(PARAMS_DOWNLOAD_TYPE, downloadType);
        QAdDevReport.report(params);
    }

}
