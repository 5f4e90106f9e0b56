/*
 * Maps splash monitoring error codes to the event names used for immediate user-event reporting.
 * ReportStore.addReport uses the returned name, and codes with no name return an empty string,
 * which makes that method skip the user event while still queuing the report.
 */
package com.tencent.qqlive.qadsplash.report;

public class ReportNames {

    /**
     * 获取上报的Key-EventName
     */
    public static String getReportName(int errorCode) {
        // Codes are grouped by flow: 105x for preload and download, 110x for the order index, 115x
        // for CPM selection, 125x and 1200 for resources and playback, 135x for display and
        // interaction, 1450 for the SDK call, and 150x for stopping the splash.
        switch (errorCode) {
            case 1050:
                return "ADSplashPreloadOrderSuccessReport";
            case 1051:
                return "ADSplashPreloadOrderFailReportError";
            case 1052:
                return "ADSplashOrderCacheFailReportError";

            case 1054:
                return "ADSplashOrderResourceDownloadSuccessReport";
            case 1055:
                return "ADSplashOrderImageDownloadFailReportError";
            case 1056:
                return "ADSplashVidConvertUrlFailReportError";
            case 1057:
                return "ADSplashOrderVideoDownloadFailReportError";
            case 1058:
                return "ADSplashOrderH5DownloadFailReportError";

            case 1100:
                return "ADSplashOrderIndexOutOfDateReportError";
            case 1101:
                return "ADSplashOrderIndexNotFoundReportError";
            case 1103:
                return "ADSplashOrderInfoNotFoundReportError";

            case 1200:
                return "ADSplashNoResourceReportError";
            case 1250:
                return "ADSplashNoMP4ReportError";

            case 1150:
                return "ADSplashSDKSelectOrderReport";
            case 1151:
                return "ADSplashCPMRequestSuccessReport";
            // The realtime order selector queues this code when its poll reply arrives after the
            // timeout.
            case 1152:
                return "ADSplashCPMRequestFailedReportError";
            case 1153:
                return "ADSplashCPMRequestEmptyOrderReportError";
            case 1154:
                return "ADSplashCPMRequestInvalidOrderReportError";
            case 1155:
                return "ADSplashOrderSelectReadyReport";
            case 1156:
                return "ADSplashOrderSelectLimitEmptyReport";

            case 1450:
                return "ADSplashSDKCalledReport";

            case 1350:
                return "ADSplashOrderShowReport";
            case 1351:
                return "ADSplashOpenLandingViewReport";
            case 1352:
                return "ADSplashClickSkipReport";
            case 1353:
                return "ADSplashOrderShowFinishReport";
            case 1354:
                return "ADSplashCloseLandingViewReport";

            case 1355:
                return "ADSplashThirdPartAPIFailedReportError";

            case 1252:
                return "ADSplashIphone4sNoVideoReport";

            case 1253:
                return "ADSplashH5NoZipCacheReportError";

            case 1256:
                return "ADSplashLoadH5TimeoutReportError";

            case 1500:
                return "ADSplashAppStopSplashReport";

            case 1501:
                return "ADSplashAppStopSplashByStrategyReport";

            case 1356:
                return "ADSplashOpenAppConfirmClickReport";
            case 1357:
                return "ADSplashOpenAppConfirmClickReport";
            case 1358:
                return "ADSplashOpenAppJumpToH5Report";
            case 1359:
                return "ADSplashOpenAppAlertTimeOutReport";

            case 1257:
                return "ADSplashPlayVideoFailReportError";

            // Any code not listed, such as 1053, falls here and gets no user event.
            default:
                return "";
        }
    }
}
